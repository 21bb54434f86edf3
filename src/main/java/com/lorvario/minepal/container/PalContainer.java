/*
 * Builds the menu for a pal's inventory. On the client it is recreated from an entity id read off
 * the network buffer, and on the server it is obtained through create. The constructor resolves
 * that id to an entity in the player's level and, only if it is a Pal, lays out 36 pal slots, then
 * 27 main-inventory slots, then 9 hotbar slots, 72 in all. Shift-click moves stacks between these
 * two halves by index, and the menu stays valid only while checks on the stored pal hold.
 */
package com.lorvario.minepal.container;

import com.lorvario.minepal.entity.Pal;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.extensions.IForgeMenuType;

public class PalContainer extends AbstractContainerMenu {
    /**
     * Armour slots for row-zero columns 5 to 8, in this order: column 5 is HEAD and column 8 is
     * FEET.
     */
    private static final EquipmentSlot[] SLOT_IDS = new EquipmentSlot[]{
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };
    public static final MenuType<PalContainer> TYPE = IForgeMenuType.create(
            (windowId, inv, data) ->
                    new PalContainer(windowId, inv, data.readInt())
    );


    /**
     * Assigned from the entity lookup before any type check, and read later by m_6875_.
     */
    protected Pal pal;

    public PalContainer(int windowId, Inventory playerInventory, int id) {
        super(TYPE, windowId);
        pal = (Pal) playerInventory.f_35978_.f_19853_.m_6815_(id);
        Entity entity = playerInventory.f_35978_.f_19853_.m_6815_(id);
        // If the id does not resolve to a Pal, no slots at all are added, not even the player's.
        if (entity instanceof Pal palEntity) {
            // Pal slots use inventory index k + l * 9 and sit 18 pixels apart, starting at (8,
            // 18); for example, row 1, column 2 is index 11 at (44, 36).
            for (int l = 0; l < 4; ++l) {
                // the first row holds a plain slot, four slots for edible items and four armour slots
                if(l==0)
                {
                    for (int k = 0; k < 9; ++k) {
                        if(k==0) {
                            this.m_38897_(new Slot(palEntity.getInventory(), k + l * 9, 8 + k * 18, 18 + l * 18) {

                            });
                        } else if (k>0 && k<=4){
                            // Columns 1 to 4 cap stacks at 64 and accept only stacks that pass
                            // m_41614_. They refuse pickup when the stack is non-empty, the player
                            // fails m_7500_ and EnchantmentHelper.m_44920_ holds.
                            this.m_38897_(new Slot(palEntity.getInventory(), k + l * 9, 8 + k * 18, 18 + l * 18) {
                                public int m_6641_() {
                                    return 64;
                                }

                                public boolean m_5857_(ItemStack stack)
                                {
                                    return stack.m_41614_();
                                }

                                public boolean m_8010_(Player player)
                                {
                                    ItemStack itemstack = this.m_7993_();
                                    return !itemstack.m_41619_() && !player.m_7500_() && EnchantmentHelper.m_44920_(itemstack) ? false : super.m_8010_(player);
                                }
                            });
                        }
                        if(k>4){
                            // In this branch k runs from 5 to 8, so k - 5 indexes SLOT_IDS from 0
                            // to 3.
                            final EquipmentSlot equipmentslot = SLOT_IDS[k-5];
                            this.m_38897_(new Slot(palEntity.getInventory(), k + l * 9, 8 + k * 18, 18 + l * 18){
                                public void m_5852_(ItemStack stack) {
                                    // The old stack is read before super replaces it, so
                                    // palEntity.m_238392_ receives both the previous and the new
                                    // item for this slot.
                                    ItemStack itemstack = this.m_7993_();
                                    super.m_5852_(stack);
                                    palEntity.m_238392_(equipmentslot, itemstack, stack);
                                }

                                // Armour slots hold one item and accept only stacks that can be
                                // equipped in this slot's EquipmentSlot on this pal.
                                public int m_6641_() {
                                    return 1;
                                }

                               public boolean m_5857_(ItemStack stack) {
                                   return stack.canEquip(equipmentslot, palEntity);
                                }

                                public boolean m_8010_(Player player) {
                                    ItemStack itemstack = this.m_7993_();
                                    return !itemstack.m_41619_() && !player.m_7500_() && EnchantmentHelper.m_44920_(itemstack) ? false : super.m_8010_(player);
                                }
                            });


                        }

                    }

                } else {
                    // Rows 1 to 3 are plain slots covering pal inventory indices 9 to 35.
                    for (int k = 0; k < 9; ++k) {
                        this.m_38897_(new Slot(palEntity.getInventory(), k + l * 9, 8 + k * 18, 18 + l * 18));

                    }

                }

            }

            // Player inventory indices 9 to 35 start at y 102 and become menu slots 36 to 62; the
            // hotbar, indices 0 to 8 at y 160, becomes menu slots 63 to 71.
            int top = 102;

            for (int row = 0; row < 3; ++row) {
                for (int col = 0; col < 9; ++col) {
                    this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
                }
            }

            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 160));
            }
        }
    }

    /**
     * The menu stays valid only while pal passes m_6084_ and its m_20270_ value against the player
     * is below 10.
     */
    @Override
    public boolean m_6875_(Player playerIn) {

        return pal.m_6084_() && pal.m_20270_(playerIn) < 10;
    }

    public ItemStack m_7648_(Player playerIn, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            // The copy keeps the stack as it was before the move, and it is what the method
            // returns on success.
            itemstack = slotStack.m_41777_();
            // Stacks from the pal slots (0–35) go to target range 36 to 72, the player's slots.
            // Stacks from any player slot go to range 0 to 36, the pal's slots.
            if (index < 36) {
                // When nothing could be moved, the method returns empty instead of the copy.
                if (!this.m_38903_(slotStack, 36, 72, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!m_38903_(slotStack, 0, 36, false)) {
                return ItemStack.f_41583_;
            }

            // After the move, an emptied slot is given an empty stack; otherwise m_6654_ is called
            // on it.
            if (slotStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

        }

        return itemstack;
    }

    /**
     * Wraps the entity id in a MenuProvider titled with the literal text Pal, and each call to
     * m_7208_ builds a new PalContainer for that id.
     */
    public static MenuProvider create(int entityId) {
        return new MenuProvider() {

            @Override
            public Component m_5446_() {
                return Component.m_237113_("Pal");
            }

            @Override
            public AbstractContainerMenu m_7208_(int index, Inventory playerInventory, Player player) {
                return new PalContainer(index, playerInventory,entityId);
            }
        };
    }


}
