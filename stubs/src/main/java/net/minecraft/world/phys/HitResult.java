// Stand-in for the game API: what a ray or projectile hit.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) { this.location = location; }

    public abstract HitResult.Type m_6662_();
    public Vec3 m_82450_() { return location; }
    public Vec3 getLocation() { return location; }
    public double distanceTo(Entity e) { return location.distanceToSqr(e.m_20185_(), e.m_20186_(), e.m_20189_()); }

    public enum Type { MISS, BLOCK, ENTITY }
}
