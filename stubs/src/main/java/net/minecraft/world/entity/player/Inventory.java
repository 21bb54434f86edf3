// Stand-in for the game API: a player's inventory: 36 main slots (hotbar 0-8), 4 armour slots, the offhand.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36, SLOT_OFFHAND = 40;
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    public final Player f_35978_;
    private int timesChanged;

    public Inventory(Player player) { this.f_35978_ = player; }

    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.f_41583_; }
    public static int getSelectionSize() { return 9; }
    public static boolean isHotbarSlot(int i) { return i >= 0 && i < 9; }

    private NonNullList<ItemStack> listFor(int slot) {
        if (slot < 36) return items;
        return slot < 40 ? armor : offhand;
    }
    private int indexIn(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    @Override public int m_6643_() { return items.size() + armor.size() + offhand.size(); }
    @Override public ItemStack m_8020_(int slot) { return slot < 0 || slot >= m_6643_() ? ItemStack.f_41583_ : listFor(slot).get(indexIn(slot)); }
    @Override public void m_6836_(int slot, ItemStack stack) { if (slot >= 0 && slot < m_6643_()) listFor(slot).set(indexIn(slot), stack); }
    @Override public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = s.m_41620_(count);
        if (s.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        return taken;
    }
    @Override public void m_6596_() { ++timesChanged; }
    public int getTimesChanged() { return timesChanged; }
    /**
     * Only the argument's removal is tested here, while Minecraft checks that the inventory's own
     * player is not removed and that the viewer is within 8 blocks.
     */
    @Override public boolean stillValid(Player player) { return !player.m_213877_(); }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).m_41619_()) return i;
        return -1;
    }
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getSelected(), stack)) return selected;
        if (hasRemainingSpaceForItem(offhand.get(0), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < items.size(); i++) if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        return -1;
    }
    private boolean hasRemainingSpaceForItem(ItemStack in, ItemStack stack) {
        return !in.m_41619_() && ItemStack.m_150942_(in, stack) && in.m_41753_() && in.m_41613_() < Math.min(in.m_41741_(), getMaxStackSize());
    }

    /**
     * This gives true only when the whole stack fit, while Minecraft gives true once any part was
     * taken, and in creative mode it empties a stack that finds no room and reports success.
     */
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (stack.m_41763_() && stack.isDamaged() || !stack.m_41753_()) {
            int free = getFreeSlot();
            if (free < 0) return false;
            items.set(free, stack.m_41777_());
            stack.m_41764_(0);
            m_6596_();
            return true;
        }
        int before;
        do {
            before = stack.m_41613_();
            int slot = getSlotWithRemainingSpace(stack);
            if (slot < 0) slot = getFreeSlot();
            if (slot < 0) break;
            ItemStack in = m_8020_(slot);
            if (in.m_41619_()) { in = stack.m_41777_(); in.m_41764_(0); m_6836_(slot, in); }
            int room = Math.min(in.m_41741_(), getMaxStackSize()) - in.m_41613_();
            int moved = Math.min(room, stack.m_41613_());
            in.m_41769_(moved);
            stack.m_41774_(moved);
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        m_6596_();
        return stack.m_41619_();
    }
    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        if (!stack.m_41619_()) f_35978_.drop(stack, false);
    }
    public void removeItem(ItemStack stack) {
        for (NonNullList<ItemStack> l : compartments)
            for (int i = 0; i < l.size(); i++) if (l.get(i) == stack) { l.set(i, ItemStack.f_41583_); return; }
    }
    public boolean contains(ItemStack stack) {
        for (NonNullList<ItemStack> l : compartments) for (ItemStack s : l) if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return true;
        return false;
    }
    public int countItem(net.minecraft.world.item.Item item) {
        int n = 0;
        for (NonNullList<ItemStack> l : compartments) for (ItemStack s : l) if (s.m_41720_() == item) n += s.m_41613_();
        return n;
    }
    public ItemStack getArmor(int i) { return armor.get(i); }

    public void dropAll() {
        for (NonNullList<ItemStack> l : compartments)
            for (int i = 0; i < l.size(); i++) {
                ItemStack s = l.get(i);
                if (!s.m_41619_()) { f_35978_.drop(s, true); l.set(i, ItemStack.f_41583_); }
            }
    }
    @Override public void clearContent() { for (NonNullList<ItemStack> l : compartments) l.clear(); }

    public ListTag save(ListTag list) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (s.m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            int code = i < 36 ? i : i < 40 ? 100 + (i - 36) : 150;
            t.m_128344_("Slot", (byte) code);
            s.m_41739_(t);
            list.add(t);
        }
        return list;
    }
    public void load(ListTag list) {
        clearContent();
        for (int k = 0; k < list.size(); k++) {
            CompoundTag t = list.m_128728_(k);
            int code = t.m_128445_("Slot") & 255;
            ItemStack s = ItemStack.m_41712_(t);
            if (s.m_41619_()) continue;
            if (code < 36) items.set(code, s);
            else if (code >= 100 && code < 104) armor.set(code - 100, s);
            else if (code == 150) offhand.set(0, s);
        }
    }
}
