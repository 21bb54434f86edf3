package com.lorvario.minepal.item;

import net.minecraft.world.item.Item;

/**
 * Pets a Pal when used on it; the Pal reacts in its mobInteract and the item is not used up.
 */
public class ItemTouch extends Item {
    public ItemTouch(Item.Properties properties) {
        super(properties);
    }
}
