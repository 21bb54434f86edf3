// Stand-in for the game API: a small plant that must stand on soil that sustains it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;

public class BushBlock extends Block implements IPlantable {
    public BushBlock(Properties p) { super(p); }

    @Override public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        // Always asks canSustainPlant, while Forge's BushBlock does so only when the state is of
        // this block and otherwise uses mayPlaceOn.
        return level.m_8055_(below).canSustainPlant(level, below, Direction.UP, this);
    }
    @Override public BlockState getPlant(BlockGetter level, BlockPos pos) {
        BlockState s = level.m_8055_(pos);
        return s.m_60734_() == this ? s : m_49966_();
    }
}
