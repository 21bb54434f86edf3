package com.lorvario.minepal.container;

import com.lorvario.minepal.block.blockentity.TerminalBlockEntity;
import com.lorvario.minepal.init.MenuInit;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The terminal's menu: its 36 ball slots are menu indices 0-35 (4 rows of 9 at y = 18 + row*18),
 * then the player's 27 storage slots 36-62 and the hotbar 63-71 at y = 162.
 */
public class TerminalMenu extends AbstractContainerMenu {
    public final TerminalBlockEntity blockEntity;

    /**
     * Client side: the block position the server wrote when opening the screen finds the
     * terminal in the client level.
     */
    public TerminalMenu(int containerId, Inventory inv, FriendlyByteBuf extraData) {
        this(containerId, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(3));
    }

    public TerminalMenu(int containerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(MenuInit.TERMINAL_MENU.get(), containerId);
        this.blockEntity = (TerminalBlockEntity) entity;
        this.blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(handler -> {
            for (int i = 0; i < 36; ++i) {
                this.m_38897_(new SlotItemHandler(handler, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
            }
        });
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 104 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 162));
        }
        this.m_38884_(data);
    }

    @Override
    public boolean m_6875_(Player player) {
        return player.m_20275_(this.blockEntity.m_58899_().m_123341_() + 0.5D,
                this.blockEntity.m_58899_().m_123342_() + 0.5D, this.blockEntity.m_58899_().m_123343_() + 0.5D) <= 64.0D;
    }

    /**
     * Shift-click moves a terminal stack to the player's slots and a player stack to the terminal.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        if (index < 36 ? !this.m_38903_(stack, 36, this.f_38839_.size(), true) : !this.m_38903_(stack, 0, 36, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return copy;
    }
}
