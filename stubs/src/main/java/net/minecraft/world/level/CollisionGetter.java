// Stand-in for the game API: block collision queries.
package net.minecraft.world.level;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface CollisionGetter extends BlockGetter {
    List<AABB> getBlockCollisions(AABB area);

    /**
     * Blocks only; vanilla also checks entities and border.
     */
    default boolean m_45756_(Entity entity, AABB box) {
        for (AABB b : getBlockCollisions(box)) if (b.intersects(box)) return false;
        return true;
    }
    default boolean noCollision(AABB box) { return m_45756_(null, box); }
}
