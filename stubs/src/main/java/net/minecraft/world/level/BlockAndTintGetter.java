// Stand-in for the game API: block access plus light values.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    /** Light of one layer at a position, 0..15. */
    int m_45517_(LightLayer layer, BlockPos pos);

    /** max(sky light - skyDarken, block light). */
    default int m_45524_(BlockPos pos, int skyDarken) {
        return Math.max(m_45517_(LightLayer.SKY, pos) - skyDarken, m_45517_(LightLayer.BLOCK, pos));
    }
    default boolean m_45527_(BlockPos pos) { return m_45517_(LightLayer.SKY, pos) >= 15; }
}
