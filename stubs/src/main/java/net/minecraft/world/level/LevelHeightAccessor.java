// Stand-in for the game API: the vertical extent of a world.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141928_();
    default int getMinBuildHeight() { return -64; }
    default int getMaxBuildHeight() { return getMinBuildHeight() + m_141928_(); }
    default boolean isOutsideBuildHeight(int y) { return y < getMinBuildHeight() || y >= getMaxBuildHeight(); }
}
