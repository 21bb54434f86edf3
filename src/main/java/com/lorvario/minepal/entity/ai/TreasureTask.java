/*
 * Goal that, while getCanSleep() is false, m_6084_ holds and the Pal has an owner, waits a scaled
 * number of m_8037_ calls and then rolls for a found item. The item is stacked or placed into
 * inventory slots 9 to 35, with eatFood, experience and levelUp as rewards. m_8056_ sets the wait,
 * m_8037_ counts to it, and m_8041_ resets the count and applies dropSan(5), so the next cycle
 * reuses the same wait.
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;
import com.lorvario.minepal.init.ItemInit;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TreasureTask extends Goal {
    private final Pal mob;
    private int treasureTick;
    private int maxTick;
    private final int baseTick;

    public TreasureTask(Pal mob, int baseTick) {
        this.mob = mob;
        this.baseTick = baseTick;
    }

    @Override
    public boolean m_8036_() {
        return !this.mob.getCanSleep() && mob.m_6084_() && mob.getOwner() != null;
    }

    @Override
    public void m_8056_() {
        if (this.mob.m_6084_()) {
            this.mob.consumeFood(mob);
            this.treasureTick = 0;
            this.maxTick = this.baseTick;
            // Hunger at or below zero doubles the wait before getWorkAmp() scales it. For example,
            // baseTick 400 becomes 800, and an amp of 0.5 rounds back to 400.
            if (mob.getHunger() <= 0) this.maxTick = this.maxTick * 2;
            this.maxTick = Math.round(this.maxTick * mob.getWorkAmp());
        }
    }

    @Override
    public void m_8041_() {
        this.treasureTick = 0;
        mob.dropSan(5);
    }

    @Override
    public void m_8037_() {
        ++this.treasureTick;
        if (this.treasureTick == this.maxTick) {
            findTreasure();
            this.m_8041_();
        }
    }

    private void findTreasure() {
        // Rolls below 10 give a PALBALL, rolls 81 to 89 give Items.f_42587_, and rolls above 90
        // give Items.f_42412_. Any other roll picks Items.f_42404_, which the check below treats
        // as finding nothing.
        int roll = mob.m_217043_().m_188503_(100);
        ItemStack itemStack;
        if (roll < 10){
            itemStack = new ItemStack(ItemInit.PALBALL.get());
        } else if (roll > 90) {
            itemStack = new ItemStack(Items.f_42412_);
        } else if (roll > 80 && roll < 90) {
            itemStack = new ItemStack(Items.f_42587_);
        } else {
            itemStack = new ItemStack(Items.f_42404_);
        }
        if (itemStack.m_41720_() != Items.f_42404_) {
            if (mob.getInventory().m_19183_(itemStack)) {
                if (!this.tryStackItem(mob, itemStack)) {
                    int targetSlot = findEmptySlotInRange(mob, 9, 36);
                    if (targetSlot != -1) {
                        mob.getInventory().m_6836_(targetSlot, itemStack);
                    }
                }
                // Rewards depend only on the m_19183_ check: a random float below 0.5 triggers
                // eatFood(2, 3), then experience of 2 plus a draw bounded by 4 is added.
                if (mob.m_217043_().m_188501_() < 0.5) mob.eatFood(2, 3);
                mob.addExp(mob.m_217043_().m_188503_(4) + 2);
                mob.levelUp();
            }
        }
    }

    private int findEmptySlotInRange(Pal pal, int start, int end) {
        for (int i = start; i < end; ++i) {
            ItemStack stack = pal.getInventory().m_8020_(i);
            if (stack.m_41619_()) {
                return i;
            }
        }
        return -1;
    }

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
}
