// Stand-in for the game API: an explosion that hurts and pushes entities in range and, if allowed, breaks blocks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    public enum BlockInteraction { NONE, BREAK, DESTROY }

    private final Level level;
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final BlockInteraction interaction;
    private final List<BlockPos> toBlow = new ArrayList<>();
    private final Map<Entity, Float> hurt = new LinkedHashMap<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, BlockInteraction interaction) {
        this.level = level; this.source = source; this.x = x; this.y = y; this.z = z; this.radius = radius; this.interaction = interaction;
    }

    public Vec3 getPosition() { return new Vec3(x, y, z); }
    public Entity getSource() { return source; }
    public float getRadius() { return radius; }
    public List<BlockPos> getToBlow() { return toBlow; }
    public Map<Entity, Float> getHitEntities() { return hurt; }

    public void explode() {
        Vec3 centre = getPosition();
        RandomSource r = level.m_213780_();
        if (interaction != BlockInteraction.NONE) {
            int rr = Mth.ceil(radius);
            // Tests every block in the cube against distance-scaled power with no shadowing,
            // whereas vanilla casts rays that lose strength through each resistant block they
            // cross.
            for (int dx = -rr; dx <= rr; dx++) for (int dy = -rr; dy <= rr; dy++) for (int dz = -rr; dz <= rr; dz++) {
                BlockPos p = new BlockPos(Mth.m_14107_(x) + dx, Mth.m_14107_(y) + dy, Mth.m_14107_(z) + dz);
                BlockState s = level.m_8055_(p);
                if (s.isAir() || !s.getFluidState().isEmpty()) continue;
                float resistance = s.m_60734_().properties().explosionResistance();
                if (s.getDestroySpeed() < 0) continue;
                double dist = Math.sqrt(p.distToCenterSqr(x, y, z));
                double power = radius * (0.7 + r.m_188501_() * 0.6) - dist * 0.75;
                if (power > (resistance + 0.3) * 0.3) toBlow.add(p);
            }
        }
        double reach = radius * 2.0;
        AABB area = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        for (Entity e : level.m_6249_(source, area, en -> true)) {
            double d = Math.sqrt(e.m_20182_().distanceToSqr(centre)) / reach;
            if (d > 1.0) continue;
            Vec3 away = e.m_20182_().m_82546_(centre);
            if (away.m_82553_() < 1.0E-4) away = new Vec3(0, 1, 0);
            double impact = (1.0 - d) * exposure(centre, e);
            // Damage stays fractional here, whereas vanilla truncates this value to an int before
            // hurting.
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            e.m_6469_(DamageSource.explosion(source), damage);
            hurt.put(e, damage);
            e.m_20256_(e.m_20184_().m_82549_(away.m_82541_().m_82490_(impact)));
        }
    }

    private double exposure(Vec3 centre, Entity e) {
        AABB b = e.m_20191_();
        int seen = 0, all = 0;
        // Samples a fixed 3-by-3-by-3 grid, whereas vanilla spaces its samples by the box's size.
        for (int i = 0; i <= 2; i++) for (int j = 0; j <= 2; j++) for (int k = 0; k <= 2; k++) {
            Vec3 p = new Vec3(Mth.lerp(i / 2.0, b.minX, b.maxX), Mth.lerp(j / 2.0, b.minY, b.maxY), Mth.lerp(k / 2.0, b.minZ, b.maxZ));
            all++;
            if (level.clip(p, centre).m_6662_() == HitResult.Type.MISS) seen++;
        }
        return (double) seen / all;
    }

    public void finalizeExplosion() {
        // Vanilla picks EXPLOSION_EMITTER or EXPLOSION here; this records EXPLOSION or POOF.
        level.m_7106_(radius >= 2 ? ParticleTypes.EXPLOSION : ParticleTypes.POOF, x, y, z, 1.0, 0, 0);
        level.gameEvent(source, GameEvent.EXPLODE, getPosition());
        RandomSource r = level.m_213780_();
        for (BlockPos p : toBlow) {
            BlockState s = level.m_8055_(p);
            if (s.isAir()) continue;
            if (interaction == BlockInteraction.BREAK || r.m_188501_() < 1.0F / radius)
                Block.m_49881_(s, level, p, level.m_7702_(p), source, ItemStack.f_41583_);
            level.m_7731_(p, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        }
    }
}
