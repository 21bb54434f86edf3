// Stand-in for the game API: a world with nothing in it (all air).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public enum EmptyBlockGetter implements BlockGetter {
    INSTANCE;

    @Override public BlockEntity m_7702_(BlockPos pos) { return null; }
    @Override public BlockState m_8055_(BlockPos pos) { return Blocks.f_50016_.m_49966_(); }
    @Override public int m_141928_() { return 0; }
    @Override public int getMinBuildHeight() { return 0; }
}
