/*
 * Supplies the tooltip for a medicine item that otherwise behaves as ItemMidMedicine, adding one
 * translated line keyed "tooltip.med2" when Screen.m_96638_() is true and "tooltip.shift"
 * otherwise.
 */
package com.lorvario.minepal.item;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemHighMedicine extends ItemMidMedicine {
    public ItemHighMedicine(Item.Properties properties) {
        super(properties);
    }

    /**
     * The parent override is not called, so the "tooltip.med1" line from ItemMidMedicine is never
     * added for this item.
     */
    @Override
    public void m_7373_(
            ItemStack stack,
            Level worldIn,
            List<Component> tooltip,
            TooltipFlag flagIn) {
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.med2"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.shift"));
        }
    }
}
