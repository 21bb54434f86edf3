// Stand-in for the game API: the server/client menu behind a container screen: slots, data values and stack moves.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    private final List<ContainerData> data = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private int stateId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) { slot.index = f_38839_.size(); f_38839_.add(slot); return slot; }

    protected void m_38884_(ContainerData d) { data.add(d); }

    public int getData(int index) {
        for (ContainerData d : data) { if (index < d.m_6499_()) return d.m_6413_(index); index -= d.m_6499_(); }
        throw new IndexOutOfBoundsException("no data value " + index);
    }

    public void setData(int index, int value) {
        for (ContainerData d : data) { if (index < d.m_6499_()) { d.m_8050_(index, value); return; } index -= d.m_6499_(); }
        throw new IndexOutOfBoundsException("no data value " + index);
    }

    public int getDataCount() { int n = 0; for (ContainerData d : data) n += d.m_6499_(); return n; }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    public void slotsChanged(Container container) { stateId++; }

    public int getStateId() { return stateId; }

    /**
     * Does nothing here; in the game, closing a menu returns the stack held on the cursor to the
     * player's inventory or drops it.
     */
    public void removed(Player player) { }

    public void quickMove(Player player, int index) {
        ItemStack moved = m_7648_(player, index);
        while (!moved.m_41619_() && ItemStack.m_41656_(m_38853_(index).m_7993_(), moved)) moved = m_7648_(player, index);
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack target = slot.m_7993_();
                if (target.m_41619_() || !ItemStack.m_150942_(stack, target)) continue;
                int max = slot.getMaxStackSize(stack);
                int move = Math.min(stack.m_41613_(), max - target.m_41613_());
                if (move > 0) { target.m_41769_(move); stack.m_41774_(move); slot.m_6654_(); moved = true; }
            }
        }
        for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
            if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) continue;
            slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.getMaxStackSize(stack))));
            slot.m_6654_();
            moved = true;
            break;
        }
        return moved;
    }
}
