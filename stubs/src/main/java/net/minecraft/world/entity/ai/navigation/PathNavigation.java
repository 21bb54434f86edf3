// Stand-in for the game API: moves a mob toward one target point in a straight line (no path finding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected double f_26497_;
    private Vec3 target;
    private int ticksSinceCheck;
    private double distAtCheck;

    public PathNavigation(Mob mob, Level level) { this.f_26494_ = mob; this.f_26495_ = level; }

    /**
     * Unlike Minecraft, where this asks the path finder for a route and returns false when none is
     * found, this stub only stores the point and gives false when the mob is already within reach.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        f_26497_ = speed;
        ticksSinceCheck = 0;
        distAtCheck = distance();
        if (reached()) { target = null; return false; }
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return entity != null && m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public boolean m_26571_() { return target == null; }
    public void m_26573_() { target = null; }
    public Vec3 getTarget() { return target; }

    public void tick() {
        if (target == null) return;
        if (reached()) { target = null; return; }
        if (++ticksSinceCheck >= 40) {
            double d = distance();
            if (distAtCheck - d < 1.0) { target = null; return; }
            ticksSinceCheck = 0;
            distAtCheck = d;
        }
        steer(target, f_26497_);
    }

    protected void steer(Vec3 to, double speed) { f_26494_.m_21566_().m_6849_(to.f_82479_, to.f_82480_, to.f_82481_, speed); }

    protected boolean reached() {
        double dx = target.f_82479_ - f_26494_.m_20185_(), dz = target.f_82481_ - f_26494_.m_20189_();
        double dy = target.f_82480_ - f_26494_.m_20186_();
        float w = f_26494_.m_20205_();
        double reach = w > 0.75F ? w / 2.0F : 0.75F - w / 2.0F;
        return dx * dx + dz * dz < reach * reach && Math.abs(dy) < 1.0;
    }

    private double distance() { return target == null ? 0 : Math.sqrt(f_26494_.m_20275_(target.f_82479_, target.f_82480_, target.f_82481_)); }
}
