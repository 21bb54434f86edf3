// Stand-in for the game API: the menu of a player's own inventory (armour 0-3, main 4-30, hotbar 31-39, offhand 40), always open underneath.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    private final Player owner;

    public InventoryMenu(Inventory inv, Player owner) {
        super(null, 0);
        this.owner = owner;
        // The game's menu puts the crafting result and the 2x2 grid at slots 0-4; this stub has
        // neither, so armour starts at 0.
        for (int i = 0; i < 4; i++) m_38897_(new Slot(inv, 39 - i, 8, 8 + i * 18));
        for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c + (r + 1) * 9, 8 + c * 18, 84 + r * 18));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c, 8 + c * 18, 142));
        m_38897_(new Slot(inv, 40, 77, 62));
    }

    @Override public boolean m_6875_(Player player) { return player == owner; }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_(), copy = stack.m_41777_();
        boolean moved = index >= 4 && index < 31 ? m_38903_(stack, 31, 40, false)
                : index >= 31 && index < 40 ? m_38903_(stack, 4, 31, false) : m_38903_(stack, 4, 40, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        return copy;
    }
}
