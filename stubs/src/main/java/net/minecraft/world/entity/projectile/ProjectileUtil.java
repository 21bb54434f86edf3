// Stand-in for the game API: finds what a projectile's path (or a line of sight) meets: the first solid block or entity.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() { }

    public static HitResult m_37294_(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.m_20182_(), motion = projectile.m_20184_(), to = from.m_82549_(motion);
        Level level = projectile.f_19853_;
        BlockHitResult block = level.clip(from, to);
        Vec3 end = block.m_6662_() != HitResult.Type.MISS ? block.getLocation() : to;
        EntityHitResult hit = m_37304_(level, projectile, from, end,
                projectile.m_20191_().m_82363_(motion.f_82479_, motion.f_82480_, motion.f_82481_).m_82400_(1.0), filter);
        return hit != null ? hit : block;
    }

    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        Vec3 at = null;
        for (Entity e : level.m_6249_(projectile, area, filter)) {
            AABB box = e.m_20191_().m_82400_(0.3);
            if (box.contains(from)) continue;
            double t = box.clipFraction(from, to);
            if (t >= 0 && t < best) { best = t; found = e; at = from.m_82549_(to.m_82546_(from).m_82490_(t)); }
        }
        // The result carries the point where the path enters the widened box, while the game's
        // class builds it from the entity alone, so there its location is the entity's position.
        return found == null ? null : new EntityHitResult(found, at);
    }

    @Nullable
    public static AABB collisionBox(BlockGetter level, BlockPos pos) {
        BlockState s = level.m_8055_(pos);
        if (s.isAir()) return null;
        AABB b = s.getCollisionBox();
        return b == null ? null : b.m_82338_(pos);
    }

    public static boolean isSolid(BlockGetter level, BlockPos pos) { return collisionBox(level, pos) != null; }

    public static boolean canSee(Entity from, Entity to) {
        if (from.f_19853_ != to.f_19853_) return false;
        Vec3 a = new Vec3(from.m_20185_(), from.m_20186_() + from.m_20192_(), from.m_20189_());
        Vec3 b = new Vec3(to.m_20185_(), to.m_20186_() + to.m_20192_(), to.m_20189_());
        if (a.distanceToSqr(b) > 128.0 * 128.0) return false;
        return from.f_19853_.clip(a, b).m_6662_() == HitResult.Type.MISS;
    }
}
