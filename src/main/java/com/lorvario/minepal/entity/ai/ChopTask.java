/*
 * Goal, holding the MOVE flag, that fells a column of blocks passing isWoodBlock. m_8036_ keeps a
 * stored targetTreePos or picks the closest candidate near the entity. m_8056_ calls m_26519_
 * toward it when far and sets maxTick, and m_8037_ counts only while close. At maxTick, chopTree
 * passes the target block's drops to m_19983_, charges slot 0, breaks the column upward and moves
 * nearby item entities into slots 9 to 35. m_8045_ reuses m_8036_, so a new target can be picked
 * right after a chop.
 */
package com.lorvario.minepal.entity.ai;

import com.google.common.collect.Lists;
import com.lorvario.minepal.entity.Pal;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.Vec3;

public class ChopTask extends Goal {
    private Pal entity;
    private double speed;
    private BlockPos targetTreePos;
    private int chopTick;
    private int maxTick;
    private final int baseTick;

    public ChopTask(Pal entity, double speed, int baseTick) {
        this.entity = entity;
        this.speed = speed;
        this.baseTick = baseTick;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // findTree runs only while targetTreePos is null, so a stored target is kept until m_8041_
        // clears it, even if the block there has changed.
        return !entity.getCanSleep() && entity.canChopTree() && (targetTreePos != null || findTree());
    }

    @Override
    public void m_8056_() {
        if (targetTreePos != null) {
            // m_26519_ is called only when m_20275_ to the block is over 6.0, and it adds 0.5 to x
            // and z.
            if (this.entity.m_20275_(this.targetTreePos.m_123341_(), this.targetTreePos.m_123342_(), this.targetTreePos.m_123343_()) > 6.0D) {
                this.entity.m_21573_().m_26519_(this.targetTreePos.m_123341_() + 0.5D, this.targetTreePos.m_123342_(), this.targetTreePos.m_123343_() + 0.5D, this.speed);
            }
            entity.consumeFood(entity);

            this.chopTick = 0;
            // maxTick is baseTick scaled and doubled when hungry, afresh on each start. For
            // example, 100 at a work amp of 0.5 becomes 50, then 100 if hunger is 0.
            maxTick = Math.round(baseTick * entity.getWorkAmp());
            if (entity.getHunger() <= 0.0) {
                maxTick *= 2;
            }
        }
    }

    @Override
    public void m_8041_() {
        this.targetTreePos = null;
        this.chopTick = 0;
        // m_8037_ calls this method itself after a chop, so dropSan(5) is charged there as well as
        // on every other stop.
        entity.dropSan(5);
    }

    @Override
    public void m_8037_() {
        // Counting pauses while m_20238_ to Vec3.m_82512_ of the target is 8.0 or more. With a
        // maxTick of 100, the chop happens on the 100th call made in range.
        if (targetTreePos != null && this.entity.m_20238_(Vec3.m_82512_(this.targetTreePos)) < 8.0D) {
            this.chopTick++;
            if (this.chopTick == this.maxTick) {
                this.chopTree();
                this.chopTick = 0;
                m_8041_();
            }
        }
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    private boolean isWoodBlock(BlockPos pos) {
        return entity.f_19853_.m_8055_(pos).m_60767_() == Material.f_76320_
                && !(entity.f_19853_.m_8055_(pos).m_60734_() instanceof FenceBlock)
                && !(entity.f_19853_.m_8055_(pos).m_60734_() instanceof FenceGateBlock);
    }

    private boolean findTree() {
        List<BlockPos> trees = findNearbyTrees();
        if (!trees.isEmpty()) {
            this.targetTreePos = trees.get(0); // Target the nearest tree
            return true;
        }
        return false;
    }

    private List<BlockPos> findNearbyTrees() {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(entity.m_20183_().m_123341_(), entity.m_20183_().m_123342_(), entity.m_20183_().m_123343_());
        List<BlockPos> trees = Lists.newArrayList();
        // Scans 7 by 4 by 7 = 196 positions, from the entity's level up to 3 above, skipping any
        // that isAreaLoaded rejects at radius 1. Every passing block is collected, then sorted by
        // m_123331_ from the entity, so index 0 is the closest.
        for (int x = -3; x <= 3; x++) {
            for (int y = 0; y <= 3; y++) {
                for (int z = -3; z <= 3; z++) {
                    mutablePos.m_122190_(entity.m_20183_()).m_122184_(x, y, z);
                    if (!entity.f_19853_.isAreaLoaded(mutablePos, 1)) continue;
                    if (isWoodBlock(mutablePos)) {
                        trees.add(new BlockPos(mutablePos));
                    }
                }
            }
        }
        trees.sort(Comparator.comparingDouble(pos -> entity.m_20183_().m_123331_(pos)));
        return trees;
    }

    private void chopTree() {
        // The cast needs f_19853_ to be a ServerLevel. Slot 0 is charged 1 wear, with its rewards,
        // once per drop stack, so three stacks cost three wear.
        List<ItemStack> drops = Block.m_49874_(entity.f_19853_.m_8055_(targetTreePos), (ServerLevel)entity.f_19853_, targetTreePos, null, entity, ItemStack.f_41583_);
        for (ItemStack stack : drops) {
            entity.m_19983_(stack);
            ItemStack axe = entity.getInventory().m_8020_(0);
            if (!axe.m_41619_() && axe.m_41763_()) {
            	axe.m_41622_(1, entity, brokenEntity -> {});
            	if (entity.m_217043_().m_188501_() < 0.6) {
                	entity.eatFood(2,5);
                }
            	entity.addExp(entity.m_217043_().m_188503_(5)+5);
            	entity.levelUp();
            } 
        }
        // The target block's drops were already taken above, so destroyTree only collects drops
        // from the blocks above it. For a four-block column starting at y 64, it breaks 64 to 67
        // and reads drops at 65, 66 and 67.
        destroyTree(entity.f_19853_, targetTreePos, entity);
        pickUpDroppedItems(entity);
    }

    private void destroyTree(Level world, BlockPos treePos, Pal pal) {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(treePos.m_123341_(), treePos.m_123342_(), treePos.m_123343_());
        // Breaks upward while below m_141928_() and still wood. Drops are read for the block above
        // each broken one when it is wood too, so the first non-wood block above the trunk, which
        // stays, yields none.
        while (mutablePos.m_123342_() < world.m_141928_() && isWoodBlock(mutablePos)) {
            world.m_46961_(mutablePos, false);
            mutablePos.m_122173_(Direction.UP);
            List<ItemStack> drops = isWoodBlock(mutablePos) ? Block.m_49874_(entity.f_19853_.m_8055_(mutablePos), (ServerLevel)entity.f_19853_, mutablePos, null, entity, ItemStack.f_41583_) : List.of();
            for (ItemStack stack : drops) {
                entity.m_19983_(stack);
            }
        }
    }

    private void pickUpDroppedItems(Pal pal) {
        List<ItemEntity> items = pal.f_19853_.m_45976_(ItemEntity.class, pal.m_20191_().m_82400_(2.0));
        for (ItemEntity itemEntity : items) {
            ItemStack itemStack = itemEntity.m_32055_();
            // An item entity is removed only when its whole stack was placed, either into an empty
            // slot after tryStackItem fails or merged down to empty.
            if (!itemStack.m_41619_() && pal.getInventory().m_19183_(itemStack)) {
                if (!tryStackItem(pal, itemStack)) {
                    int targetSlot = findEmptySlotInRange(pal, 9, 36);
                    if (targetSlot != -1) {
                        pal.getInventory().m_6836_(targetSlot, itemStack);
                        itemEntity.m_146870_();
                    }
                } else if (itemStack.m_41619_()) {
                    // a partly stacked item stays on the ground with the rest
                    itemEntity.m_146870_();
                }
            }
        }
    }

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
     * Unlike the shear goal's version, this returns true after the first merge even if newItem
     * still has items left. With m_41741_() at 64, merging 10 into a stack of 60 moves 4 and
     * returns true with 6 left.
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
