// Stand-in for the game API: a fixed number of item slots (chests, furnaces, a Pal's inventory).
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    ItemStack m_7407_(int slot, int count);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();
    default boolean m_7013_(int slot, ItemStack stack) { return true; }

    default int getMaxStackSize() { return 64; }
    /**
     * Always true here, whereas the game's interface leaves this to each container.
     */
    default boolean stillValid(Player player) { return true; }

    default boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_()) return false;
        return true;
    }

    default ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return s;
    }

    default void clearContent() { for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_); }
}
