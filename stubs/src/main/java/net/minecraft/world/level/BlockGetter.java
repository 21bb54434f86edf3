// Stand-in for the game API: read access to blocks, block entities and fluids.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter extends LevelHeightAccessor {
    BlockEntity m_7702_(BlockPos pos);
    BlockState m_8055_(BlockPos pos);
    default FluidState m_6425_(BlockPos pos) { return m_8055_(pos).getFluidState(); }
    default int getLightEmission(BlockPos pos) { return m_8055_(pos).getLightEmission(); }
}
