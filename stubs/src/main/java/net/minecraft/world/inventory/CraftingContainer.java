// Stand-in for the game API: the width x height crafting grid of a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import java.util.Arrays;

/**
 * In the game a crafting grid's setChanged does nothing; in this stub it notifies the menu, so
 * every set or removal reaches slotsChanged.
 */
public class CraftingContainer implements Container {
    private final ItemStack[] items;
    private final int width, height;
    private final AbstractContainerMenu menu;

    public CraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.menu = menu; this.width = width; this.height = height;
        items = new ItemStack[width * height];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    @Override public int m_6643_() { return items.length; }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_; }

    @Override public ItemStack m_7407_(int slot, int count) {
        if (slot < 0 || slot >= items.length || items[slot].m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = items[slot].m_41620_(count);
        m_6596_();
        return taken;
    }

    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack == null ? ItemStack.f_41583_ : stack; m_6596_(); }

    @Override public void m_6596_() { if (menu != null) menu.slotsChanged(this); }
}
