package com.lorvario.minepal.block;

import com.lorvario.minepal.block.blockentity.IncubatorBlockEntity;
import com.lorvario.minepal.init.BlockEntityInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The incubator: its block entity works on the server only, and its contents drop when it is
 * replaced by another block.
 */
public class IncubatorBlock extends BaseEntityBlock {
    public IncubatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new IncubatorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return !level.f_46443_ && type == BlockEntityInit.INCUBATOR_BLOCK_ENTITY.get() ? (l, pos, s, be) -> IncubatorBlockEntity.tick(l, pos, s, (IncubatorBlockEntity) be) : null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof IncubatorBlockEntity incubator) {
            incubator.drops();
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
