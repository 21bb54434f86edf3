/*
 * Plants seeds for a Pal that holds a hoe in inventory slot 0. A scan of a 7x7 area at the level
 * under the entity picks the nearest block that a seed from slots 9..35 can be planted on. The
 * goal walks there, and once the entity has stayed in range for maxTick ticks it plants the first
 * fitting seed and stops. targetSoilPos is the shared state: the scan sets it, m_8056_ and m_8037_
 * use it, and m_8041_ clears it, so each planting needs a new scan. The class also provides the
 * seed, harvest and planting checks of IFarmTask.
 */
package com.lorvario.minepal.entity.ai;

import com.google.common.collect.Lists;
import com.lorvario.minepal.entity.Pal;

import java.util.Comparator;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

public class FarmTask extends Goal implements IFarmTask {
    private final Pal entity;
    private int farmTick, maxTick;
    private final int baseTick;
    private BlockPos targetSoilPos;

    public FarmTask(Pal entity, int baseTick) {
        this.entity = entity;
        this.baseTick = baseTick;
    }

    @Override
    public boolean m_8036_() {
        // isFarmNearby also sets targetSoilPos. The getCanSleep check comes first, so a
        // sleeping-capable state skips the scan.
        return !entity.getCanSleep() && (targetSoilPos != null || isFarmNearby()) && entity.getInventory().m_8020_(0).m_41720_() instanceof HoeItem;
    }

    @Override
    public void m_8056_() {
        // targetSoilPos is set only by isFarmNearby. If it is null, nothing here runs, so maxTick
        // keeps its old value.
        if (targetSoilPos != null) {
            // Walking starts only when m_20275_ to the target exceeds 6. The .5 offsets aim the
            // path at the middle of the block in x and z.
            if (entity.m_20275_(targetSoilPos.m_123341_(), targetSoilPos.m_123342_(), targetSoilPos.m_123343_()) > 6) {
                entity.m_21573_().m_26519_(targetSoilPos.m_123341_() + .5, targetSoilPos.m_123342_(), targetSoilPos.m_123343_() + .5, 1);
            }
            entity.consumeFood(entity);
            farmTick = 0;
            // The work scale of baseTick comes before hunger doubling.
            // With 100 and amp 0.5 it becomes 50, then 100 when hungry.
            maxTick = Math.round(baseTick * entity.getWorkAmp());
            if (entity.getHunger() <= 0) {
                maxTick = maxTick * 2;
            }
        }
    }

    @Override
    public void m_8041_() {
        farmTick = 0;
        targetSoilPos = null;
        // Sanity drops on every stop, including the one m_8037_ triggers after each planting
        // attempt.
        entity.dropSan(5);
    }

    @Override
    public void m_8037_() {
        // farmTick advances only while m_20238_ to the target is below 8, so time spent walking
        // does not count toward maxTick.
        if (targetSoilPos != null && entity.m_20238_(Vec3.m_82512_(targetSoilPos)) < 8) {
            ++farmTick;
            if (farmTick == maxTick) {
                // Plant the first inventory item that can grow on the target block
                for (int i = 9; i < 36; ++i) {
                    if (canPlant(entity, targetSoilPos, entity.f_19853_.m_8055_(targetSoilPos), entity.getInventory().m_8020_(i))) {
                        plant(entity, targetSoilPos, entity.getInventory().m_8020_(i));
                        break;
                    }
                }

                farmTick = 0;
                // Clears targetSoilPos, so another plant needs a fresh scan by m_8036_.
                m_8041_();
            }
        }
    }

    private boolean isFarmNearby() {
        List<BlockPos> spots = findNearbyBlocks();
        if (!spots.isEmpty()) {
            // The list is sorted nearest first, so index 0 is the closest plantable spot.
            targetSoilPos = spots.get(0);
            return true;
        }
        return false;
    }

    @Override
    public boolean isSeed(ItemStack stack) {
        Item item = stack.m_41720_();
        // Items.f_42588_ counts as a seed with no further checks. Any other item must be an
        // ItemNameBlockItem whose block is IPlantable.
        if (item == Items.f_42588_)
            return true;
        if (item instanceof ItemNameBlockItem blockNamedItem) {
            Block block = blockNamedItem.m_40614_();
            if (block instanceof IPlantable plantable) {
                // Both queries use EmptyBlockGetter at the origin, so the answer depends only on
                // the plant and not on the world. The plant type must be CROP, and the plant
                // state's block must differ from Blocks.f_50016_.
                return plantable.getPlantType(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_) == PlantType.CROP &&
                        plantable.getPlant(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_).m_60734_() != Blocks.f_50016_;
            }
        }
        return false;
    }

    @Override
    public boolean canHarvest(Pal pal, BlockPos cropPos, BlockState cropState) {
        Block block = cropState.m_60734_();
        if (block instanceof CropBlock crop) {
            // CropBlock judges ripeness itself through m_52307_. The other block is ripe when its
            // f_54967_ property is at least 3, and every other block returns false.
            return crop.m_52307_(cropState);
        } else if (block == Blocks.f_50200_) {
            return cropState.m_61143_(NetherWartBlock.f_54967_) >= 3;
        }
        return false;
    }

    @Override
    public void harvest(Pal pal, BlockPos cropPos, BlockState cropState) {
        // The main-hand item from m_21205_ chooses the path here, not inventory slot 0. With a
        // hoe, m_46961_ with true handles the block in one call and gives no experience.
        if (pal.m_21205_().m_41720_() instanceof HoeItem) {
            pal.f_19853_.m_46961_(cropPos, true);
        } else {
            Block cropBlock = cropState.m_60734_();

            if (cropBlock instanceof CropBlock crop) {
                BlockEntity blockEntity = pal.f_19853_.m_7702_(cropPos);
                // m_49881_ is given cropState, which was read before the reset below.
                Block.m_49881_(cropState, pal.f_19853_, cropPos, blockEntity, pal, pal.m_21205_());
                pal.f_19853_.m_7731_(cropPos, crop.m_49966_(), 3);  // Reset to default state after harvest
                pal.addExp(pal.m_217043_().m_188503_(6) + 2);
                pal.levelUp();
            } else if (cropBlock == Blocks.f_50200_) {
                pal.f_19853_.m_7731_(cropPos, Blocks.f_50200_.m_49966_(), 3);  // Reset to age 0
                // This branch gives no experience, unlike the CropBlock branch.
                Block.m_49840_(pal.f_19853_, cropPos, new ItemStack(Items.f_42588_));
            }
        }
    }

    @Override
    public boolean canPlant(Pal pal, BlockPos basePos, BlockState baseState, ItemStack seed) {
        BlockState aboveState = pal.f_19853_.m_8055_(basePos.m_7494_());

        // The block above the base must pass the first m_60767_ test and fail the second. Only
        // then is the seed's block checked.
        if (aboveState.m_60767_().m_76336_() && !aboveState.m_60767_().m_76332_()) {
            if (seed.m_41720_() instanceof ItemNameBlockItem) {
                ItemNameBlockItem blockNamedItem = (ItemNameBlockItem) seed.m_41720_();
                Block block = blockNamedItem.m_40614_();

                if (block instanceof IPlantable plantable) {
                    // Forge's canSustainPlant on the base state, facing UP, makes the final
                    // decision; isSeed is not consulted here.
                    return baseState.canSustainPlant(pal.f_19853_, basePos, Direction.UP, plantable);
                }
            }
        }
        return false;
    }

    @Override
    public ItemStack plant(Pal pal, BlockPos basePos, ItemStack seed) {
        if (seed.m_41720_() instanceof ItemNameBlockItem) {
            ItemNameBlockItem blockNamedItem = (ItemNameBlockItem) seed.m_41720_();
            Block block = blockNamedItem.m_40614_();

            if (block instanceof IPlantable) {
                pal.placeItemBlock(basePos.m_7494_(), seed);
                // The hoe is read from entity, not pal; in m_8037_ both are the same mob. Each
                // planting costs it 1 through m_41622_, with an empty callback.
                ItemStack hoe = entity.getInventory().m_8020_(0);
                hoe.m_41622_(1, entity, (brokenEntity) -> {
                });
                if (entity.m_217043_().m_188501_() < 0.5) {
                    entity.eatFood(2, 3);
                }
                pal.addExp(pal.m_217043_().m_188503_(4) + 2);
                pal.levelUp();
            }
        }
        // The same seed instance is returned in every case.
        return seed;
    }

    private List<BlockPos> findNearbyBlocks() {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(entity.m_20183_().m_123341_(), entity.m_20183_().m_123342_(), entity.m_20183_().m_123343_());
        List<BlockPos> spots = Lists.newArrayList();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                // Offsets -3..3 on x and z at the y the entity stands on give 49 candidates, kept
                // when loaded and a seed in slots 9..35 can be planted there.
                mutablePos.m_122190_(entity.m_20097_()).m_122184_(x, 0, z);
                if (entity.f_19853_.isAreaLoaded(mutablePos, 1) && IntStream.range(9, 36).anyMatch(i -> canPlant(entity, mutablePos, entity.f_19853_.m_8055_(mutablePos), entity.getInventory().m_8020_(i)))) {
                    // A new BlockPos is stored because mutablePos is reused on each pass. Storing
                    // mutablePos itself would leave every entry at the last offset.
                    spots.add(new BlockPos(mutablePos));
                }
            }
        }
        // Offset (0,0) has distance 0, so the block under the entity sorts first when kept.
        spots.sort(Comparator.comparingDouble(pos -> entity.m_20183_().m_123331_(pos)));
        return spots;
    }
}
