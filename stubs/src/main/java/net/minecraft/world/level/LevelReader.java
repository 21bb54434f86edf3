// Stand-in for the game API: read access to a world (blocks, light, dimension).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.dimension.DimensionType;

public interface LevelReader extends BlockAndTintGetter, CollisionGetter {
    boolean m_5776_();
    DimensionType m_6042_();
    int getSkyDarken();

    default int m_46803_(BlockPos pos) { return m_46849_(pos, getSkyDarken()); }
    default int m_46849_(BlockPos pos, int skyDarken) { return m_45524_(pos, skyDarken); }
    /**
     * Ignores range and loaded chunks, unlike Forge, which checks that chunks across the range are
     * loaded.
     */
    default boolean isAreaLoaded(BlockPos pos, int range) {
        return !isOutsideBuildHeight(pos.m_123342_());
    }
    default boolean isEmptyBlock(BlockPos pos) { return m_8055_(pos).isAir(); }
}
