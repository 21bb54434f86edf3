/*
 * Operations a farming goal supplies for seeds, harvesting and planting, plus two overridable
 * defaults.
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public interface IFarmTask {
    boolean isSeed(ItemStack stack);

    boolean canHarvest(Pal pal, BlockPos cropPos, BlockState cropState);

    void harvest(Pal pal, BlockPos cropPos, BlockState cropState);

    boolean canPlant(Pal pal, BlockPos basePos, BlockState baseState, ItemStack seed);

    ItemStack plant(Pal pal, BlockPos basePos, ItemStack seed);

    default double getCloseEnoughDist() {
        return 1.0D;
    }

    /**
     * HarvestTask's isFarmNearby reads this, and true targets the block above the scanned one.
     */
    default boolean checkCropPosAbove() {
        return true;
    }
}
