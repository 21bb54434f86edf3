// Stand-in for the game API: a mob that walks to places, and keeps near whoever holds its leash.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }

    @Override public float getWalkTargetValue(BlockPos pos) { return 0.0F; }

    protected boolean m_213814_() { return true; }
    protected double m_5823_() { return 1.0D; }
    protected void m_7880_(float distance) { }

    @Override
    protected void m_6119_() {
        super.m_6119_();
        Entity holder = m_21524_();
        if (holder == null || holder.f_19853_ != f_19853_) return;
        m_21446_(holder.m_20183_(), 5);
        float f = m_20270_(holder);
        // A tamed animal in its sitting pose gets no special case here, unlike the game, which for
        // it only drops the leash beyond 10 and otherwise returns.
        m_7880_(f);
        if (f > 10.0F) {
            m_21455_(true, true);
            f_21345_.m_25355_(Goal.Flag.MOVE);
        } else if (f > 6.0F) {
            double dx = (holder.m_20185_() - m_20185_()) / f, dy = (holder.m_20186_() - m_20186_()) / f, dz = (holder.m_20189_() - m_20189_()) / f;
            m_20256_(m_20184_().m_82520_(Math.copySign(dx * dx * 0.4D, dx), Math.copySign(dy * dy * 0.4D, dy), Math.copySign(dz * dz * 0.4D, dz)));
        } else if (m_213814_()) {
            f_21345_.m_25374_(Goal.Flag.MOVE);
            Vec3 v = new Vec3(holder.m_20185_() - m_20185_(), holder.m_20186_() - m_20186_(), holder.m_20189_() - m_20189_()).m_82541_().m_82490_(Math.max(f - 2.0F, 0.0F));
            m_21573_().m_26519_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_, m_5823_());
        }
    }
}
