// Stand-in for the game API: a plain list-backed container that tells its listeners of every change.
package net.minecraft.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleContainer implements Container {
    private final int size;
    private final ItemStack[] items;
    private List<ContainerListener> listeners;

    public SimpleContainer(int size) {
        this.size = size;
        this.items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public SimpleContainer(ItemStack... stacks) {
        this(stacks.length);
        for (int i = 0; i < stacks.length; i++) items[i] = stacks[i];
    }

    public void m_19164_(ContainerListener l) {
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(l);
    }

    public void m_19181_(ContainerListener l) { if (listeners != null) listeners.remove(l); }

    @Override public int m_6643_() { return size; }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < size ? items[slot] : ItemStack.f_41583_; }

    @Override public ItemStack m_7407_(int slot, int count) {
        if (slot < 0 || slot >= size || items[slot].m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = items[slot].m_41620_(count);
        if (items[slot].m_41619_()) items[slot] = ItemStack.f_41583_;
        m_6596_();
        return taken;
    }

    @Override public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        if (slot >= 0 && slot < size) items[slot] = ItemStack.f_41583_;
        return s;
    }

    @Override public void m_6836_(int slot, ItemStack stack) {
        // A null stack is stored as empty here, while the game's backing list rejects null with an
        // exception.
        items[slot] = stack == null ? ItemStack.f_41583_ : stack;
        if (!items[slot].m_41619_() && items[slot].m_41613_() > getMaxStackSize()) items[slot].m_41764_(getMaxStackSize());
        m_6596_();
    }

    @Override public void m_6596_() {
        if (listeners != null) for (ContainerListener l : new ArrayList<>(listeners)) l.m_5757_(this);
    }

    @Override public void clearContent() { Arrays.fill(items, ItemStack.f_41583_); m_6596_(); }

    public boolean m_19183_(ItemStack stack) {
        for (ItemStack s : items) {
            if (s.m_41619_()) return true;
            if (ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) return true;
        }
        return false;
    }

    public ItemStack addItem(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < size && !rest.m_41619_(); i++) {
            ItemStack s = items[i];
            if (!s.m_41619_() && ItemStack.m_150942_(s, rest)) {
                int move = Math.min(rest.m_41613_(), Math.min(getMaxStackSize(), s.m_41741_()) - s.m_41613_());
                if (move > 0) { s.m_41769_(move); rest.m_41774_(move); m_6596_(); }
            }
        }
        for (int i = 0; i < size && !rest.m_41619_(); i++) {
            if (items[i].m_41619_()) { items[i] = rest.m_41777_(); rest.m_41764_(0); m_6596_(); }
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    public ListTag createTag() {
        ListTag l = new ListTag();
        for (ItemStack s : items) if (!s.m_41619_()) l.add(s.m_41739_(new CompoundTag()));
        return l;
    }

    public void fromTag(ListTag l) {
        clearContent();
        for (int i = 0; i < l.size(); i++) { ItemStack s = ItemStack.m_41712_(l.m_128728_(i)); if (!s.m_41619_()) addItem(s); }
    }

    @Override public String toString() { return Arrays.toString(items); }
}
