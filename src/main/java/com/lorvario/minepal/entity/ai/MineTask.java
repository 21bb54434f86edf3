/*
 * Goal that, while getCanSleep() is false and inventory slot 0 holds a PickaxeItem, waits a
 * randomized number of m_8037_ calls and then breaks one matching block in the area around and
 * below the Pal. It then spawns that block's item and collects nearby item drops into slots 9 to
 * 35. m_8056_ sets the wait and calls consumeFood, m_8037_ counts up to it, and m_8041_ resets the
 * count and calls dropSan(4).
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MineTask extends Goal {
    private final Pal entity;
    /**
     * Number of m_8037_ calls since the last reset, compared against 100 + randTick + maxTick.
     */
    private int mineTick;
    private int randTick;
    private int maxTick;
    private final int baseTick;
    /**
     * How many blocks below the Pal's own level the scan reaches; the scan never goes below y =
     * -64.
     */
    private int maxDepth;

    public MineTask(Pal entity, int baseTick, int maxDepth) {
        this.entity = entity;
        this.baseTick = baseTick;
        this.maxDepth = maxDepth;
    }

    @Override
    public boolean m_8036_() {
        return !entity.getCanSleep() && entity.getInventory().m_8020_(0).m_41720_() instanceof PickaxeItem;
    }

    public void m_8056_() {
        entity.consumeFood(entity);
        mineTick = 0;
        maxTick = baseTick;
        // When hunger is at or below zero, the wait grows by a random draw bounded by 40 before
        // scaling. For example, baseTick 200 with a draw of 20 gives 220, and a getWorkAmp() of
        // 1.5 then rounds to 330.
        if (entity.getHunger() <= 0) maxTick += entity.m_217043_().m_188503_(40);
        this.maxTick =  Math.round(this.maxTick * entity.getWorkAmp());
        // Extra random delay on top of the fixed 100 in m_8037_; with randTick 50 and maxTick 330,
        // mining happens on call 480.
        randTick = entity.m_217043_().m_188503_(100);
    }

    public void m_8037_() {
        ++mineTick;
        // The test is equality, so the counter must be reset once the target is hit. m_8041_ below
        // does that, and the same wait repeats until m_8056_ draws new values.
        if (mineTick == 100 + randTick + maxTick) {
            mineNearbyOre();
            pickUpDroppedItems(entity);
            // Called directly so that each mining cycle resets mineTick and applies dropSan(4),
            // just as stopping the goal does.
            m_8041_();
        }

    }

    public void m_8041_() {
        mineTick = 0;
        entity.dropSan(4);
    }

    /**
     * Scans a 9 by 9 set of columns centred on the Pal, each from its own y downward, and acts
     * only on the first matching block in x, then z, then top-down order. The return after that
     * block limits each cycle to one block.
     */
    private void mineNearbyOre() {
        BlockPos pos = entity.m_20097_();

        for(int x = -4; x <= 4; ++x) {
            for(int z = -4; z <= 4; ++z) {
                for(int y = pos.m_123342_(); y >= Math.max(-64, pos.m_123342_() - maxDepth); --y) {
                    BlockPos curPos = new BlockPos(x + pos.m_123341_(), y, z + pos.m_123343_());
                    BlockState blockState = entity.f_19853_.m_8055_(curPos);
                    // A block is skipped unless it is one of the five listed blocks or carries one
                    // of the seven listed tags.
                    if (blockState.m_60734_() != Blocks.f_50089_ &&
                            blockState.m_60734_() != Blocks.f_50264_ &&
                            blockState.m_60734_() != Blocks.f_49996_ &&
                            blockState.m_60734_() != Blocks.f_152474_ &&
                            blockState.m_60734_() != Blocks.f_50722_ &&
                            !blockState.m_204336_(BlockTags.f_144262_) &&
                            !blockState.m_204336_(BlockTags.f_144264_) &&
                            !blockState.m_204336_(BlockTags.f_144259_) &&
                            !blockState.m_204336_(BlockTags.f_144263_) &&
                            !blockState.m_204336_(BlockTags.f_13043_) &&
                            !blockState.m_204336_(BlockTags.f_144261_) &&
                            !blockState.m_204336_(BlockTags.f_144260_)) continue;
                    // Removes the block without a drop. The item is then spawned by hand from the
                    // block's item, at the Pal's position offset by 0.5, 1.0, 0.5 rather than at
                    // the mined position.
                    entity.f_19853_.m_7471_(curPos, false);
                    ItemStack resultStack = new ItemStack(blockState.m_60734_().m_5456_());
                    ItemEntity itemEntity = new ItemEntity(entity.f_19853_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, resultStack.m_41777_());
                    entity.f_19853_.m_7967_(itemEntity);
                    ItemStack pickaxe = entity.getInventory().m_8020_(0);
                    // Damage and rewards apply only when slot 0 is non-empty and passes m_41763_.
                    // The pickaxe takes 1 damage with an empty callback, a random float below 0.6
                    // triggers eatFood(1, 5), and experience of 5 plus a draw bounded by 6 is
                    // added before levelUp.
                    if (!pickaxe.m_41619_() && pickaxe.m_41763_()) {
                        pickaxe.m_41622_(1, entity, (brokenEntity) -> {
                        });
                        if (entity.m_217043_().m_188501_() < 0.6) entity.eatFood(1, 5);
                        entity.addExp(entity.m_217043_().m_188503_(6) + 5);
                        entity.levelUp();
                    }

                    return;
                }
            }
        }

    }

    /**
     * Takes every ItemEntity within the Pal's bounding box grown by 2. Each is merged into a
     * partial stack in slots 9 to 35, or failing that placed whole into the first empty slot
     * there. The ground entity is removed only when its stack was fully absorbed, so a partial
     * merge leaves the rest on the ground.
     */
    private void pickUpDroppedItems(Pal pal) {
        List<ItemEntity> items = pal.f_19853_.m_45976_(ItemEntity.class, pal.m_20191_().m_82400_(2.0));

        for (ItemEntity itemEntity : items) {
            ItemStack itemStack = itemEntity.m_32055_();
            if (!itemStack.m_41619_() && pal.getInventory().m_19183_(itemStack)) {
                if (!tryStackItem(pal, itemStack)) {
                    int targetSlot = this.findEmptySlotInRange(pal, 9, 36);
                    if (targetSlot != -1) {
                        pal.getInventory().m_6836_(targetSlot, itemStack);
                        itemEntity.m_146870_();
                    }
                } else if (itemStack.m_41619_()) {
                    itemEntity.m_146870_();
                }
            }
        }
    }

    /**
     * Returns the first empty slot from start inclusive to end exclusive, or -1 when all are
     * filled; slot 0, which holds the pickaxe, lies outside the range used.
     */
    private int findEmptySlotInRange(Pal pal, int start, int end) {
        for (int i = start; i < end; ++i) {
            ItemStack stack = pal.getInventory().m_8020_(i);
            if (stack.m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Merges into only the first matching non-empty slot with room, and returns true even if part
     * of newItem remains. For example, a slot holding 60 of a 64-limit item and a new stack of 10
     * takes 4, leaving newItem at 6.
     */
    private boolean tryStackItem(Pal pal, ItemStack newItem) {
        for (int i = 9; i < 36; ++i) {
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

    private NearestVisibleLivingEntities getEntities(Pal pal) {
        return pal.m_6274_().m_21952_(MemoryModuleType.f_148205_).orElse(NearestVisibleLivingEntities.m_186106_());
    }
}
