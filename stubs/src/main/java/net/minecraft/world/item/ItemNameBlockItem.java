// Stand-in for the game API: a block item with its own item name (seeds that plant a crop block).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemNameBlockItem extends BlockItem {
    public ItemNameBlockItem(Block block, Item.Properties p) { super(block, p); }

    @Override public String m_5524_() { return itemDescriptionId(); }
}
