// Stand-in for the game API: an entity's width and height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds a width, height and fixed flag; scaling and box building behave as in the game.
 */
public class EntityDimensions {
    public final float width, height;
    public final boolean fixed;
    public EntityDimensions(float width, float height, boolean fixed) { this.width = width; this.height = height; this.fixed = fixed; }
    public static EntityDimensions scalable(float w, float h) { return new EntityDimensions(w, h, false); }
    public static EntityDimensions fixed(float w, float h) { return new EntityDimensions(w, h, true); }

    public EntityDimensions m_20388_(float factor) { return scale(factor, factor); }
    public EntityDimensions scale(float w, float h) { return fixed || (w == 1.0F && h == 1.0F) ? this : scalable(width * w, height * h); }

    public AABB makeBoundingBox(double x, double y, double z) {
        double r = width / 2.0D;
        return new AABB(x - r, y, z - r, x + r, y + height, z + r);
    }
    public AABB makeBoundingBox(Vec3 pos) { return makeBoundingBox(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    @Override public String toString() { return "EntityDimensions w=" + width + ", h=" + height + ", fixed=" + fixed; }
}
