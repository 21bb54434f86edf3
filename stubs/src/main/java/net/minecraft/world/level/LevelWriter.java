// Stand-in for the game API: write access to a world.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    boolean m_7471_(BlockPos pos, boolean isMoving);
    boolean m_7967_(Entity entity);
    boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker);

    default boolean m_46961_(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null); }
    default boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
}
