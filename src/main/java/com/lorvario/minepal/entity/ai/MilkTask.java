/*
 * For an owned, awake pal, this goal waits maxTick ticks and then may add one item to slots 9 to
 * 35. maxTick is baseTick, doubled at hunger 0 or less, then scaled by getWorkAmp. m_8041_ resets
 * the count and lowers san by 5, and m_8037_ calls it after each collection.
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MilkTask extends Goal {
    private final Pal mob;
    private int milkTick;
    private int maxTick;
    private final int baseTick;

    public MilkTask(Pal mob, int baseTick) {
        this.mob = mob;
        this.baseTick = baseTick;
    }

    public boolean m_8036_() {
        return !mob.getCanSleep() && mob.m_6084_() && mob.getOwner() != null;
    }

    public void m_8056_() {
        if (mob.m_6084_()) {
            mob.consumeFood(mob);
            milkTick = 0;
            maxTick = baseTick;
            if (mob.getHunger() <= 0) {
                maxTick *= 2;
            }
            // For example, base 600 with hunger 0 and amp 0.5 gives 1200, then 600.
            maxTick = Math.round(maxTick * mob.getWorkAmp());
        }
    }

    public void m_8041_() {
        milkTick = 0;
        mob.dropSan(5);
    }

    public void m_8037_() {
        milkTick++;
        if (milkTick == maxTick) {
            collectMilk();
            m_8041_();
        }
    }
    private void collectMilk() {
        // Only a roll under 40 stores anything: the other branch yields f_42404_, which the check
        // below excludes.
        int roll = mob.m_217043_().m_188503_(100);
        ItemStack itemStack;
        if(roll < 40) itemStack = new ItemStack(Items.f_42455_);
        else itemStack = new ItemStack(Items.f_42404_);
        if (itemStack.m_41720_() != Items.f_42404_ && mob.getInventory().m_19183_(itemStack)) {
            if(!tryStackItem(mob, itemStack)) {
                int targetSlot = findEmptySlotInRange(mob, 9,36);
                // Rewards are granted only when the item lands in an empty slot; a merge into an
                // existing stack gives none.
                if (targetSlot != -1) {
                    mob.getInventory().m_6836_(targetSlot,itemStack);
                    if(mob.m_217043_().m_188501_()<0.99) mob.eatFood(2,3);
                    mob.addExp(mob.m_217043_().m_188503_(4)+2);
                    mob.levelUp();
                }
            }
        }
    }

    /**
     * Returns the first empty index in [start, end), or -1 when there is none.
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
