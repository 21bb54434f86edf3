// Stand-in for the game API: base of goals that pick the mob's target and keep it while it stays valid.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;
    @Nullable protected LivingEntity f_26137_;
    protected int f_26138_ = 60;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) { this.f_26135_ = mob; this.f_26136_ = mustSee; }
    /**
     * mustReach is ignored, so no reachability check ever runs, unlike the game.
     */
    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) { this(mob, mustSee); }

    @Override
    public boolean m_8045_() {
        LivingEntity t = f_26135_.m_5448_();
        if (t == null) t = f_26137_;
        if (t == null || !f_26135_.m_6779_(t) || f_26135_.m_7307_(t)) return false;
        double range = m_7623_();
        if (f_26135_.m_20280_(t) > range * range) return false;
        if (f_26136_) {
            if (ProjectileUtil.canSee(f_26135_, t)) unseenTicks = 0;
            else if (++unseenTicks > m_186073_(f_26138_)) return false;
        }
        if (t instanceof Player p && (p.m_20147_() || p.m_7500_() || p.m_5833_())) return false;
        f_26135_.m_6710_(t);
        return true;
    }

    protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }

    @Override public void m_8056_() { unseenTicks = 0; }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }

    /**
     * The game also rejects a target outside the mob's home restriction here.
     */
    protected boolean m_26150_(@Nullable LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.m_26885_(f_26135_, target);
    }
}
