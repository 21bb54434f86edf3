// Stand-in for the game API: Forge's plain item handler backed by a fixed array of stacks, saved to NBT.
package net.minecraftforge.items;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

import java.util.Arrays;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected ItemStack[] stacks;

    public ItemStackHandler() { this(1); }

    public ItemStackHandler(int size) { setSize(size); }

    public void setSize(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.f_41583_); }

    @Override public int getSlots() { return stacks.length; }

    @Override public ItemStack getStackInSlot(int slot) { validateSlotIndex(slot); return stacks[slot]; }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        validateSlotIndex(slot);
        // A null stack is stored as the empty stack here. Forge's version keeps its slots in a
        // NonNullList, so passing null there throws instead.
        stacks[slot] = stack == null ? ItemStack.f_41583_ : stack;
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        if (!isItemValid(slot, stack)) return stack;
        validateSlotIndex(slot);
        ItemStack existing = stacks[slot];
        int limit = getStackLimit(slot, stack);
        if (!existing.m_41619_()) {
            if (!ItemStack.m_150942_(stack, existing)) return stack;
            limit -= existing.m_41613_();
        }
        if (limit <= 0) return stack;
        boolean reachedLimit = stack.m_41613_() > limit;
        if (!simulate) {
            // When the whole stack fits into an empty slot, this stores a copy, so the caller's
            // stack object is never shared with the slot. Forge's version stores the caller's
            // stack itself in that case.
            if (existing.m_41619_()) stacks[slot] = copyWithCount(stack, reachedLimit ? limit : stack.m_41613_());
            else existing.m_41764_(existing.m_41613_() + (reachedLimit ? limit : stack.m_41613_()));
            onContentsChanged(slot);
        }
        return reachedLimit ? copyWithCount(stack, stack.m_41613_() - limit) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.f_41583_;
        validateSlotIndex(slot);
        ItemStack existing = stacks[slot];
        if (existing.m_41619_()) return ItemStack.f_41583_;
        int toExtract = Math.min(amount, existing.m_41741_());
        if (existing.m_41613_() <= toExtract) {
            if (!simulate) { stacks[slot] = ItemStack.f_41583_; onContentsChanged(slot); return existing; }
            return existing.m_41777_();
        }
        if (!simulate) { stacks[slot] = copyWithCount(existing, existing.m_41613_() - toExtract); onContentsChanged(slot); }
        return copyWithCount(existing, toExtract);
    }

    @Override public int getSlotLimit(int slot) { return 64; }

    protected int getStackLimit(int slot, ItemStack stack) { return Math.min(getSlotLimit(slot), stack.m_41741_()); }

    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }

    public CompoundTag serializeNBT() {
        ListTag list = new ListTag();
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i].m_41619_()) continue;
            CompoundTag itemTag = new CompoundTag();
            itemTag.m_128405_("Slot", i);
            stacks[i].m_41739_(itemTag);
            list.add(itemTag);
        }
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("Items", list);
        nbt.m_128405_("Size", stacks.length);
        return nbt;
    }

    public void deserializeNBT(CompoundTag nbt) {
        setSize(nbt.m_128441_("Size") ? nbt.m_128451_("Size") : stacks.length);
        ListTag list = nbt.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag itemTag = list.m_128728_(i);
            int slot = itemTag.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.length) stacks[slot] = ItemStack.m_41712_(itemTag);
        }
        onLoad();
    }

    protected void validateSlotIndex(int slot) {
        if (slot < 0 || slot >= stacks.length) throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.length + ")");
    }

    protected void onLoad() { }

    protected void onContentsChanged(int slot) { }

    static ItemStack copyWithCount(ItemStack stack, int count) {
        if (count <= 0) return ItemStack.f_41583_;
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(count);
        return copy;
    }
}
