// Stand-in for the game API: heightmap kinds (which blocks count as the surface).
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE(s -> !s.isAir()),
        OCEAN_FLOOR(s -> s.getMaterial().blocksMotion()),
        MOTION_BLOCKING(s -> s.getMaterial().blocksMotion() || !s.getFluidState().isEmpty()),
        MOTION_BLOCKING_NO_LEAVES(s -> (s.getMaterial().blocksMotion() || !s.getFluidState().isEmpty()) && !(s.m_60734_() instanceof LeavesBlock));

        private final Predicate<BlockState> opaque;
        Types(Predicate<BlockState> opaque) { this.opaque = opaque; }
        public boolean isOpaque(BlockState s) { return opaque.test(s); }
    }
}
