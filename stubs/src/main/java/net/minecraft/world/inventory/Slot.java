// Stand-in for the game API: one menu slot showing one slot of a container at a screen position.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public int index;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container; this.slot = slot; this.f_40220_ = x; this.f_40221_ = y;
    }

    public int getContainerSlot() { return slot; }

    public ItemStack m_7993_() { return container.m_8020_(slot); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public void m_5852_(ItemStack stack) { container.m_6836_(slot, stack); m_6654_(); }
    public void m_6654_() { container.m_6596_(); }
    public int m_6641_() { return container.getMaxStackSize(); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }
    /**
     * The game's base Slot accepts any stack here; this stub asks the container's canPlaceItem
     * check instead.
     */
    public boolean m_5857_(ItemStack stack) { return container.m_7013_(slot, stack); }
    public boolean m_8010_(Player player) { return true; }
    public ItemStack remove(int count) { return container.m_7407_(slot, count); }
}
