/*
 * Block side of the terminal. It creates the TerminalBlockEntity, returns a ticker for it, opens
 * the terminal's menu on the server when a player uses it, and calls drops when the block becomes
 * a different block.
 */
package com.lorvario.minepal.block;

import com.lorvario.minepal.block.blockentity.TerminalBlockEntity;
import com.lorvario.minepal.init.BlockEntityInit;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * The Pal Terminal: ticks its block entity on both sides, opens its menu for the player who uses
 * it and scatters its balls when it is replaced by another block.
 */
public class TerminalBlock extends BaseEntityBlock {
    public TerminalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TerminalBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Unlike the incubator, this has no side check, so TerminalBlockEntity.tick runs on client
        // levels as well as server levels.
        return type == BlockEntityInit.TERMINAL_BLOCK_ENTITY.get() ? (l, pos, s, be) -> TerminalBlockEntity.tick(l, pos, s, (TerminalBlockEntity) be) : null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * The block position goes to the client, whose menu finds the terminal by it.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof TerminalBlockEntity terminal) {
            // The cast to ServerPlayer rests on this branch running only where f_46443_ is false.
            // The terminal acts as the MenuProvider, and its m_7208_ builds the TerminalMenu.
            NetworkHooks.openScreen((ServerPlayer) player, terminal, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // All 36 slots of Pal balls are scattered before super removes the block entity; a state
        // change of the same block keeps them.
        if (state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof TerminalBlockEntity terminal) {
            terminal.drops();
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
