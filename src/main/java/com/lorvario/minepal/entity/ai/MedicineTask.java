/*
 * While slot 0 holds a PotionItem or an ItemMedicine and the pal is awake, this goal waits out a
 * work time, then adds one matching item to slots 9 to 35. m_8056_ sets maxTick and a random delay
 * randTick, and m_8037_ fires once when the count reaches their sum. m_8041_ resets the count and
 * lowers san by 6.
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;
import com.lorvario.minepal.item.ItemMedicine;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;

public class MedicineTask extends Goal {
    private final Pal entity;
    private int medicineTick;
    /**
     * A m_188503_(100) roll added on top of maxTick, which spreads out finish times.
     */
    private int randTick;
    private int maxTick;
    private final int baseTick;

    public MedicineTask(Pal entity, int baseTick) {
        this.entity = entity;
        this.baseTick = baseTick;
    }

    public boolean m_8036_() {
        return !entity.getCanSleep() && (entity.getInventory().m_8020_(0).m_41720_() instanceof PotionItem || entity.getInventory().m_8020_(0).m_41720_() instanceof ItemMedicine);
    }

    public void m_8056_() {
        entity.consumeFood(entity);
        medicineTick = 0;
        maxTick = baseTick;
        // At hunger 0 or less, a m_188503_(40) roll is added before scaling; with base 200, a roll
        // of 20 and amp 1.5, this gives round(220 * 1.5) = 330.
        if(entity.getHunger() <= 0){
            maxTick += entity.m_217043_().m_188503_(40);
        }
        maxTick = Math.round(maxTick * entity.getWorkAmp());
        randTick = entity.m_217043_().m_188503_(100);
    }

    public void m_8037_() {
        medicineTick++;
        // Fires once; with maxTick 330 and randTick 30, the item is produced on tick 360.
        if (medicineTick == randTick+maxTick) {
            var pstack = entity.getInventory().m_8020_(0);
            Potion target = PotionUtils.m_43579_(pstack);
            // The potion read from slot 0 is put onto a fresh item, and the slot-0 item's
            // description id picks f_42739_ for "linger" or f_42736_ for "splash".
            var itemStack = PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), target); // defaults to a drinkable potion
            if (pstack.m_41778_().contains("linger")) {
                itemStack = PotionUtils.m_43549_(new ItemStack(Items.f_42739_, 1), target);
            } else if (pstack.m_41778_().contains("splash")) {
                itemStack = PotionUtils.m_43549_(new ItemStack(Items.f_42736_, 1), target);
            }
            // An ItemMedicine in slot 0 overrides that choice with one item of the same kind.
            if (pstack.m_41720_() instanceof ItemMedicine) {
                itemStack = new ItemStack(pstack.m_41720_(), 1);
            }
            if (!itemStack.m_41619_() && entity.getInventory().m_19183_(itemStack)) {
                if(!tryStackItem(entity, itemStack)){
                    int targetSlot = findEmptySlotInRange(entity, 9, 36);
                    if (targetSlot != -1) {
                        entity.getInventory().m_6836_(targetSlot,itemStack);
                    }else{
                        // When no merge happened and slots 9 to 35 have no empty slot, the item
                        // goes to spitOutItem instead.
                        entity.spitOutItem(itemStack);
                    }
                    if (!pstack.m_41619_()) {
                        if(entity.m_217043_().m_188501_() < 0.75) entity.eatFood(1,10);
                        entity.addExp(entity.m_217043_().m_188503_(7)+1);
                        entity.levelUp();
                    }
                }
            }
            // m_8041_ is called directly so that a finished job also gets the reset and the san
            // drop.
            m_8041_();
        }
    }

    /**
     * Runs on every stop, including interruption, so dropSan(6) applies each time.
     */
    public void m_8041_() {
        medicineTick = 0;
        entity.dropSan(6);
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
     * Returns true after moving into the first matching slot in 9 to 35 that has room, even if
     * part of newItem remains.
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
