// Stand-in for the game API: Forge's menu slot that shows one slot of an item handler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int handlerIndex;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.itemHandler = itemHandler;
        this.handlerIndex = index;
    }

    public IItemHandler getItemHandler() { return itemHandler; }

    @Override public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && itemHandler.isItemValid(handlerIndex, stack); }

    @Override public ItemStack m_7993_() { return itemHandler.getStackInSlot(handlerIndex); }

    @Override
    public void m_5852_(ItemStack stack) {
        if (!(itemHandler instanceof IItemHandlerModifiable m)) throw new IllegalStateException("Item handler " + itemHandler + " cannot be set");
        m.setStackInSlot(handlerIndex, stack);
        m_6654_();
    }

    @Override public int m_6641_() { return itemHandler.getSlotLimit(handlerIndex); }

    /**
     * Takes the smaller of the slot limit and the stack's own maximum. Forge's version simulates
     * an insert into the handler to find how many it accepts.
     */
    @Override public int getMaxStackSize(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }

    @Override public boolean m_8010_(Player player) { return !itemHandler.extractItem(handlerIndex, 1, true).m_41619_(); }

    @Override public ItemStack remove(int count) { return itemHandler.extractItem(handlerIndex, count, false); }
}
