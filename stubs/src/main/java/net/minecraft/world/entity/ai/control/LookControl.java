// Stand-in for the game API: turns a mob's head (yaw) and pitch toward a point it is told to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_;
    protected float f_24938_, f_24939_;
    protected int f_186068_;
    protected double f_24941_, f_24942_, f_24943_;

    public LookControl(Mob mob) { this.f_24937_ = mob; }

    public void m_24960_(Entity e, float yMax, float xMax) { m_24946_(e.m_20185_(), e.m_20186_() + e.m_20192_(), e.m_20189_(), yMax, xMax); }
    public void m_24946_(double x, double y, double z, float yMax, float xMax) {
        f_24941_ = x; f_24942_ = y; f_24943_ = z; f_24938_ = yMax; f_24939_ = xMax;
        f_186068_ = 2;
    }

    public void tick() {
        Mob mob = f_24937_;
        if (f_186068_ > 0) {
            f_186068_--;
            double dx = f_24941_ - mob.m_20185_(), dy = f_24942_ - (mob.m_20186_() + mob.m_20192_()), dz = f_24943_ - mob.m_20189_();
            double h = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dx) > 1.0E-5 || Math.abs(dz) > 1.0E-5) {
                float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
                mob.f_20885_ = turn(mob.f_20885_, yaw, f_24938_);
            }
            if (Math.abs(dy) > 1.0E-5 || h > 1.0E-5) {
                float pitch = (float) (-(Math.atan2(dy, h) * 180.0 / Math.PI));
                mob.m_146926_(turn(mob.m_146909_(), pitch, f_24939_));
            }
        } else {
            mob.f_20885_ = turn(mob.f_20885_, mob.f_20883_, 10.0F);
        }
        // The head is clamped to within 75 degrees of the body on every tick here, while the game
        // clamps only while the mob's navigation is still moving.
        float off = MoveControl.wrap(mob.f_20885_ - mob.f_20883_);
        if (Math.abs(off) > 75.0F) mob.f_20885_ = MoveControl.wrap(mob.f_20883_ + Math.signum(off) * 75.0F);
    }

    protected static float turn(float from, float to, float max) {
        float d = MoveControl.wrap(to - from);
        return from + Math.max(-max, Math.min(max, d));
    }
}
