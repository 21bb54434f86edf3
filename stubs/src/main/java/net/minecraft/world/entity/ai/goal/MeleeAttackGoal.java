// Stand-in for the game API: chase the mob's target and hit it when in reach, with an attack cooldown.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;
    private long lastCanUseCheck = Long.MIN_VALUE;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        long now = f_25540_.f_19853_.m_46467_();
        if (lastCanUseCheck != Long.MIN_VALUE && now - lastCanUseCheck < 20L) return false;
        lastCanUseCheck = now;
        LivingEntity t = f_25540_.m_5448_();
        // Unlike the game, this needs no path to the target and no target in reach.
        return t != null && t.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity t = f_25540_.m_5448_();
        if (t == null || !t.m_6084_()) return false;
        if (!followingTargetEvenIfNotSeen) return !f_25540_.m_21573_().m_26571_();
        return !(t instanceof Player p && (p.m_5833_() || p.m_7500_()));
    }

    @Override
    public void m_8056_() {
        f_25540_.m_21573_().m_5624_(f_25540_.m_5448_(), speedModifier);
        f_25540_.m_21561_(true);
        ticksUntilNextPathRecalculation = 0;
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        LivingEntity t = f_25540_.m_5448_();
        if (t != null && !EntitySelector.f_20406_.test(t)) f_25540_.m_6710_(null);
        f_25540_.m_21561_(false);
        f_25540_.m_21573_().m_26573_();
    }

    @Override public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        LivingEntity t = f_25540_.m_5448_();
        if (t == null) return;
        f_25540_.m_21563_().m_24960_(t, 30.0F, 30.0F);
        double d = f_25540_.m_20275_(t.m_20185_(), t.m_20186_(), t.m_20189_());
        ticksUntilNextPathRecalculation = Math.max(ticksUntilNextPathRecalculation - 1, 0);
        // Repaths whenever the timer runs out, while the game also needs the target to have moved
        // a block since the last path, or a 5% chance.
        if ((followingTargetEvenIfNotSeen || ProjectileUtil.canSee(f_25540_, t)) && ticksUntilNextPathRecalculation <= 0) {
            ticksUntilNextPathRecalculation = 4 + f_25540_.m_217043_().m_188503_(7);
            if (d > 1024.0) ticksUntilNextPathRecalculation += 10;
            else if (d > 256.0) ticksUntilNextPathRecalculation += 5;
            if (!f_25540_.m_21573_().m_5624_(t, speedModifier)) ticksUntilNextPathRecalculation += 15;
            ticksUntilNextPathRecalculation = m_183277_(ticksUntilNextPathRecalculation);
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        m_6739_(t, d);
    }

    protected void m_6739_(LivingEntity target, double distSqr) {
        if (distSqr <= m_6639_(target) && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = m_183277_(20);
            // The game also swings the main hand before this hit.
            f_25540_.m_7327_(target);
        }
    }

    protected double m_6639_(LivingEntity target) {
        double w = f_25540_.m_20205_() * 2.0F;
        return w * w + target.m_20205_();
    }
}
