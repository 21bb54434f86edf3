// Stand-in for the game API: Forge's item handler view of a vanilla Container.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class InvWrapper implements IItemHandlerModifiable {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }

    public Container getInv() { return inv; }

    @Override public int getSlots() { return inv.m_6643_(); }

    @Override public ItemStack getStackInSlot(int slot) { return inv.m_8020_(slot); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !inv.m_7013_(slot, stack)) return stack;
        ItemStack inSlot = inv.m_8020_(slot);
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!inSlot.m_41619_()) {
            if (!ItemStack.m_150942_(stack, inSlot)) return stack;
            limit -= inSlot.m_41613_();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (inSlot.m_41619_()) { ItemStack put = stack.m_41777_(); put.m_41764_(moved); inv.m_6836_(slot, put); }
            else { inSlot.m_41764_(inSlot.m_41613_() + moved); inv.m_6596_(); }
        }
        if (moved == stack.m_41613_()) return ItemStack.f_41583_;
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.f_41583_;
        ItemStack inSlot = inv.m_8020_(slot);
        if (inSlot.m_41619_()) return ItemStack.f_41583_;
        int n = Math.min(amount, Math.min(inSlot.m_41613_(), inSlot.m_41741_()));
        if (simulate) { ItemStack out = inSlot.m_41777_(); out.m_41764_(n); return out; }
        ItemStack out = inv.m_7407_(slot, n);
        inv.m_6596_();
        return out;
    }

    @Override public void setStackInSlot(int slot, ItemStack stack) { inv.m_6836_(slot, stack); }

    @Override public int getSlotLimit(int slot) { return inv.getMaxStackSize(); }

    @Override public boolean isItemValid(int slot, ItemStack stack) { return inv.m_7013_(slot, stack); }
}
