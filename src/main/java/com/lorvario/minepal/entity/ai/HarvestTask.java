/*
 * Drives a pal to harvest ripe crops near it, using the hoe in inventory slot 0. m_8036_ scans a 7
 * by 7 patch around the pal and stores the nearest ripe crop in targetCropPos. m_8056_ sends the
 * pal toward that crop and sets the work time. m_8037_ counts ticks while the pal is within reach,
 * then harvests and calls m_8041_, which clears targetCropPos so the next m_8036_ scans again.
 * Harvesting resets the crop, wears the hoe, grants exp and gathers nearby drops into slots 9 to
 * 35, and the IFarmTask seed and planting checks sit alongside.
 */
package com.lorvario.minepal.entity.ai;

import com.google.common.collect.Lists;
import com.lorvario.minepal.entity.Pal;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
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

public class HarvestTask extends Goal implements IFarmTask {
    private final Pal entity;
    /**
     * Counts ticks spent within reach of targetCropPos and is compared with maxTick for equality;
     * it is reset to 0 on each start, after a harvest and in m_8041_.
     */
    private int farmTick;
    private int maxTick;
    /**
     * Unscaled work time from the constructor; m_8056_ derives maxTick from it on each start.
     */
    private final int baseTick;
    /**
     * Shared by m_8036_, m_8056_ and m_8037_, with null meaning no target; it is set only by
     * isFarmNearby and cleared only by m_8041_.
     */
    private BlockPos targetCropPos;

    public HarvestTask(Pal entity, int baseTick) {
        this.entity = entity;
        this.baseTick = baseTick;
    }

    @Override
    public boolean m_8036_() {
        // isFarmNearby runs after the sleep check and before the hoe check, and it sets
        // targetCropPos as a side effect, so a target can be stored even when slot 0 holds no hoe.
        return !entity.getCanSleep() && (targetCropPos != null || this.isFarmNearby()) && entity.getInventory().m_8020_(0).m_41720_() instanceof HoeItem;
    }

    @Override
    public void m_8056_() {
        // Without a target nothing here runs, so maxTick keeps its previous value.
        if (this.targetCropPos != null) {
            // The pal is sent only when its m_20275_ measure to the block corner exceeds 6, and
            // the move aims at the block centre, with x and z plus 0.5.
            if (this.entity.m_20275_(targetCropPos.m_123341_(), targetCropPos.m_123342_(), targetCropPos.m_123343_()) > 6D) {
                this.entity.m_21573_().m_26519_(targetCropPos.m_123341_()+0.5, targetCropPos.m_123342_(), targetCropPos.m_123343_()+0.5, 1D);
            }
            entity.consumeFood(entity);
            farmTick = 0;
            // Each start scales baseTick: 100 with an amp of 1.5 gives 150, then 300 when hunger
            // is 0 or less.
            maxTick = Math.round(baseTick * entity.getWorkAmp());
            if(entity.getHunger() <= 0){
                maxTick *= 2;
            }
        }
    }

    @Override
    public void m_8041_() {
        farmTick = 0;
        targetCropPos = null;
    }

    @Override
    public void m_8037_() {
        // Ticks count only while the pal is within m_20238_ 8 of the block centre, so walking time
        // does not count toward maxTick.
        if (targetCropPos != null && this.entity.m_20238_(Vec3.m_82512_(targetCropPos)) < 8D) {
            farmTick++;
            // Equality means the harvest fires once per start; afterwards farmTick is reset and
            // the target dropped.
            if (farmTick == maxTick) {
                for (int i = 9; i < 36; i++) {
                    // The block state is read again here because the crop may have changed since
                    // the scan; an unripe or replaced block is left untouched.
                    if (canHarvest(entity, targetCropPos, entity.f_19853_.m_8055_(targetCropPos))) {
                        harvest(entity, targetCropPos, entity.f_19853_.m_8055_(targetCropPos));
                        break;
                    }
                }
                farmTick = 0;
                // Clearing targetCropPos makes the next m_8036_ call rescan for the nearest ripe
                // crop.
                this.m_8041_();
            }
        }
    }

    /**
     * Returns whether any ripe crop was found; spots.get(0) is the nearest because
     * findNearbyBlocks sorts by distance.
     */
    private boolean isFarmNearby() {
        var spots = this.findNearbyBlocks();
        if (!spots.isEmpty()) {
            // The crop stands on the scanned block, so the position above is the target.
            targetCropPos = this.checkCropPosAbove() ? spots.get(0).m_7494_() : spots.get(0);
            return true;
        }
        return false;
    }

    @Override
    public boolean isSeed(ItemStack stack) {
        Item item = stack.m_41720_();

        // f_42588_ counts as a seed outright; it is the same item the f_50200_ branch of harvest
        // drops.
        if (item == Items.f_42588_) {
            return true;
        }

        if (item instanceof ItemNameBlockItem blockNamedItem) {
            Block block = blockNamedItem.m_40614_();
            if (block instanceof IPlantable plantable) {
                // The plant is queried through EmptyBlockGetter at BlockPos.f_121853_, so the
                // answer does not depend on the world; a seed qualifies when its plant type is
                // CROP and its plant block is not f_50016_.
                return plantable.getPlantType(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_) == PlantType.CROP
                        && plantable.getPlant(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_).m_60734_() != Blocks.f_50016_;
            }
        }

        return false;
    }

    @Override
    public boolean canHarvest(Pal pal, BlockPos cropPos, BlockState cropState) {
        Block block = cropState.m_60734_();
        // A CropBlock is ripe when its own m_52307_ check passes on the state; the only other
        // block that can pass is f_50200_, with NetherWartBlock.f_54967_ at 3 or more.
        if (block instanceof CropBlock && ((CropBlock) block).m_52307_(cropState)) {
            return true;
        }

        if (block == Blocks.f_50200_ && cropState.m_61143_(NetherWartBlock.f_54967_) >= 3) {
            return true;
        }

        return false;
    }

    @Override
    public void harvest(Pal pal, BlockPos cropPos, BlockState cropState) {
        // The hoe in slot 0 is checked again here, and without one harvest does nothing.
        var hoe = entity.getInventory().m_8020_(0);
        if (hoe.m_41720_() instanceof HoeItem) {
            Block cropBlock = cropState.m_60734_();
            if (cropBlock instanceof CropBlock) {
                CropBlock crop = (CropBlock) cropBlock;
                BlockEntity blockentity = pal.f_19853_.m_7702_(cropPos);
                // m_49881_ receives the block entity and the pal's m_21205_ stack, then the
                // position is set back to the crop's m_49966_ state rather than cleared.
                Block.m_49881_(cropState, pal.f_19853_, cropPos, blockentity, pal, pal.m_21205_());
                pal.f_19853_.m_7731_(cropPos, crop.m_49966_(), 3);
                // Each harvest costs the hoe one point through m_41622_, with an empty break
                // callback.
                hoe.m_41622_(1, entity, brokenEntity -> {
                });
                // A float roll below 0.7 calls eatFood(1,5); then m_188503_(6)+2 exp is added, and
                // levelUp runs before the drops are collected.
                if(entity.m_217043_().m_188501_() < 0.7) entity.eatFood(1,5);
                pal.addExp(pal.m_217043_().m_188503_(6)+2);
                pal.levelUp();
                pickUpDroppedItems(entity);
            } else if (cropBlock == Blocks.f_50200_) {
                pal.f_19853_.m_7731_(cropPos, Blocks.f_50200_.m_49966_(), 3);
                Block.m_49840_(pal.f_19853_, cropPos, new ItemStack(Items.f_42588_));
                hoe.m_41622_(1, entity, brokenEntity -> {
                });
                if(entity.m_217043_().m_188501_() < 0.7) entity.eatFood(1,5);
                pal.addExp(pal.m_217043_().m_188503_(6)+2);
                pal.levelUp();
                pickUpDroppedItems(entity);
            }
        }
    }

    /**
     * Collects the 7 x 7 = 49 positions at the height the pal stands on, up to 3 blocks away on x
     * and z, keeping those whose area of radius 1 is loaded under a ripe crop.
     */
    private List<BlockPos> findNearbyBlocks() {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(entity.m_20183_().m_123341_(), entity.m_20183_().m_123342_(), entity.m_20183_().m_123343_());
        List<BlockPos> spots = Lists.newArrayList();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                // The cursor is reset to m_20097_ before each offset; without the reset, the x and
                // z offsets would add up across iterations.
                mutablePos.m_122190_(entity.m_20097_()).m_122184_(x, 0, z);
                // Each spot is the block the crop stands on, and isAreaLoaded with radius 1 is
                // checked before the state above it is read.
                if (entity.f_19853_.isAreaLoaded(mutablePos, 1) && canHarvest(entity, mutablePos.m_7494_(), entity.f_19853_.m_8055_(mutablePos.m_7494_()))) {
                    // A copy is stored because mutablePos is reused; storing it directly would
                    // leave every entry pointing at the last position.
                    spots.add(new BlockPos(mutablePos));
                }
            }
        }
        // Nearest first: the pal's own block, offset 0,0, sorts to the front when kept, since
        // its distance is 0.
        spots.sort(Comparator.comparingDouble(pos -> entity.m_20183_().m_123331_(pos)));

        return spots;
    }

    @Override
    public boolean canPlant(Pal pal, BlockPos basePos, BlockState baseState, ItemStack seed) {
        // canPlant needs the block above basePos to pass both m_60767_ checks, the seed to be an
        // ItemNameBlockItem whose block is IPlantable, and basePos to sustain that block facing
        // UP; any other case returns false.
        BlockState aboveState = pal.f_19853_.m_8055_(basePos.m_7494_());
        if (aboveState.m_60767_().m_76336_() && !aboveState.m_60767_().m_76332_()) {
            if (seed.m_41720_() instanceof ItemNameBlockItem) {
                ItemNameBlockItem blockNamedItem = (ItemNameBlockItem) seed.m_41720_();
                Block block = blockNamedItem.m_40614_();
                if (block instanceof IPlantable) {
                    IPlantable plantable = (IPlantable) block;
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
                // The seed is placed above basePos through placeItemBlock, and the same seed stack
                // is returned whether or not anything was placed.
                pal.placeItemBlock(basePos.m_7494_(), seed);
                var hoe = entity.getInventory().m_8020_(0);
                // planting costs the hoe durability
                hoe.m_41622_(1, entity, brokenEntity -> {
                });
                // A roll below 0.5 calls eatFood(2,3), and the exp added is m_188503_(4)+2.
                if(entity.m_217043_().m_188501_() < 0.5) entity.eatFood(2,3);
                pal.addExp(pal.m_217043_().m_188503_(4)+2);
                pal.levelUp();
            }
        }
        return seed;
    }

    private void pickUpDroppedItems(Pal pal) {
        // Drops within the pal's m_20191_ box grown by 2 are gathered after each harvest.
        List<ItemEntity> items = pal.f_19853_.m_45976_(ItemEntity.class, pal.m_20191_().m_82400_(2.0));
        for (ItemEntity itemEntity : items) {
            ItemStack itemStack = itemEntity.m_32055_();
            if (!itemStack.m_41619_()) {
                if (pal.getInventory().m_19183_(itemStack)) {
                    // A whole stack goes into the first empty slot from 9 to 35 only when no merge
                    // happened, and it stays on the ground if no slot is empty. If a merge emptied
                    // the stack, the entity is removed; a partly merged stack leaves the entity in
                    // place.
                    if (!tryStackItem(pal, itemStack)) {
                        int targetSlot = findEmptySlotInRange(pal, 9, 36);
                        if (targetSlot != -1) {
                            pal.getInventory().m_6836_(targetSlot, itemStack);
                            itemEntity.m_146870_(); // remove that entity
                        }
                    }else if (itemStack.m_41619_()) {
                        itemEntity.m_146870_(); // remove that entity
                    }
                }
            }
        }
    }

    /**
     * Returns the first index in [start, end) whose stack is m_41619_, or -1 when none is, so
     * callers must check for -1.
     */
    private int findEmptySlotInRange(Pal pal, int start, int end) {
        for (int i = start; i < end; i++) {
            ItemStack stack = pal.getInventory().m_8020_(i);
            if (stack.m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Merges into the first stack in slots 9 to 35 that matches newItem under both ItemStack
     * comparisons and has room. spaceLeft is m_41741_ minus m_41613_: 64 and 60 leave 4, so with
     * 10 incoming, 4 move and 6 stay in newItem, yet true is returned after that one slot.
     */
    private boolean tryStackItem(Pal pal, ItemStack newItem) {
        for (int i = 9; i < 36; i++) {
            ItemStack stack = pal.getInventory().m_8020_(i);
            if (!stack.m_41619_() && ItemStack.m_150942_(stack, newItem) && ItemStack.m_41658_(stack, newItem)) {
                int spaceLeft = stack.m_41741_() - stack.m_41613_();
                if (spaceLeft > 0) {
                    int stackSize = Math.min(spaceLeft, newItem.m_41613_());
                    stack.m_41769_(stackSize);
                    newItem.m_41774_(stackSize);
                    return true;
                }
            }
        }
        return false;
    }
}
