// Stand-in for the game API: navigation of a flying mob (straight line through the air, vertical motion too).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) { super(mob, level); }

    /**
     * Sets motion and yaw directly, while the game's navigation hands path points to the mob's
     * move control instead.
     */
    @Override
    protected void steer(Vec3 to, double speed) {
        Vec3 d = to.m_82546_(f_26494_.m_20182_());
        double len = d.m_82553_();
        if (len < 1.0E-4) return;
        double step = Math.min(len, speed * f_26494_.m_21133_(Attributes.f_22279_));
        f_26494_.m_20256_(d.m_82490_(step / len));
        f_26494_.m_146922_((float) (Math.atan2(d.f_82481_, d.f_82479_) * 180.0 / Math.PI) - 90.0F);
    }

    @Override
    protected boolean reached() {
        Vec3 t = getTarget();
        return f_26494_.m_20275_(t.f_82479_, t.f_82480_, t.f_82481_) < 0.5;
    }
}
