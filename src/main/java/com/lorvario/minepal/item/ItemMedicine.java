package com.lorvario.minepal.item;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Medicine a Pal is cured with, used on it or eaten from its food slots. Which effects go is read
 * from the item in Pal.curePotionEffects.
 */
public class ItemMedicine extends Item {
    public ItemMedicine(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        tooltip.add(Component.m_237115_(Screen.m_96638_() ? "tooltip.med0" : "tooltip.shift"));
    }
}
