// Stand-in for the game API: classifies a block position for walking (blocked, water, lava, walkable floor, open air).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.LavaFluid;

public class WalkNodeEvaluator {
    /**
     * Only this position and the one below are read, unlike the game, which also checks the
     * surrounding blocks for danger.
     */
    public static BlockPathTypes m_77604_(BlockGetter level, BlockPos.MutableBlockPos pos) {
        BlockPos at = pos.m_7949_();
        BlockPathTypes here = typeOf(level, at);
        if (here != BlockPathTypes.OPEN) return here;
        BlockPathTypes below = typeOf(level, at.m_7495_());
        return switch (below) {
            case BLOCKED, FENCE, LEAVES -> BlockPathTypes.WALKABLE;
            case WATER -> BlockPathTypes.WATER_BORDER;
            case LAVA, DAMAGE_FIRE -> BlockPathTypes.DANGER_FIRE;
            default -> BlockPathTypes.OPEN;
        };
    }

    static BlockPathTypes typeOf(BlockGetter level, BlockPos pos) {
        BlockState s = level.m_8055_(pos);
        FluidState f = s.getFluidState();
        if (!f.isEmpty()) return f.getType() instanceof LavaFluid ? BlockPathTypes.LAVA : BlockPathTypes.WATER;
        if (s.m_60734_() instanceof BaseFireBlock) return BlockPathTypes.DAMAGE_FIRE;
        if (s.m_60734_() instanceof FenceBlock || s.m_60734_() instanceof FenceGateBlock && ProjectileUtil.isSolid(level, pos)) return BlockPathTypes.FENCE;
        if (s.m_60734_() instanceof LeavesBlock) return BlockPathTypes.LEAVES;
        return ProjectileUtil.isSolid(level, pos) ? BlockPathTypes.BLOCKED : BlockPathTypes.OPEN;
    }
}
