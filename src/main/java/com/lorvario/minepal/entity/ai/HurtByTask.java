/*
 * Target goal that makes an ownerless pal strike back at whatever hurt it, and can rally nearby
 * mobs of the same class. m_8036_ passes only when the pal has no owner and its hurt time differs
 * from timestamp. m_8056_ sets the target, records that time, and calls alertOthers when
 * setAlertOthers has set alertSameType.
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.AABB;

public class HurtByTask extends TargetGoal {

    /**
     * Shared conditions that m_26150_ uses to vet the attacker.
     */
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_().m_26893_();
    private static final int ALERT_RANGE_Y = 10;
    private boolean alertSameType;
    private int timestamp;
    /**
     * An attacker whose class is assignable to any listed class never starts the goal, so
     * subclasses are covered; an empty array ignores nothing.
     */
    private final Class<?>[] toIgnoreDamage;
    /**
     * Null until setAlertOthers runs, and matched by exact class, unlike toIgnoreDamage.
     */
    @Nullable
    private Class<?>[] toIgnoreAlert;

    public HurtByTask(PathfinderMob mob, Class<?>... ignoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = ignoreDamage;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        int lastHurtTime = this.f_26135_.m_21213_();
        LivingEntity attacker = this.f_26135_.m_21188_();
        if(this.f_26135_ instanceof Pal) {
            if (((Pal) this.f_26135_).getOwner() == null) {
                // Comparing with timestamp stops the same hurt event from restarting the goal once
                // m_8056_ has stored it; a new hit changes the value.
                if (lastHurtTime != this.timestamp && attacker != null) {
                    // An f_20532_ attacker is ignored while the game rule f_46127_ is on.
                    if (attacker.m_6095_() == EntityType.f_20532_ && this.f_26135_.f_19853_.m_46469_().m_46207_(GameRules.f_46127_)) {
                        return false;
                    }

                    for (Class<?> ignoredClass : this.toIgnoreDamage) {
                        if (ignoredClass.isAssignableFrom(attacker.getClass())) {
                            return false;
                        }
                    }
                    return this.m_26150_(attacker, HURT_BY_TARGETING);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns this so it can be chained on the constructor; passing no classes leaves every
     * same-class mob eligible.
     */
    public HurtByTask setAlertOthers(Class<?>... ignoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = ignoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26135_.m_21188_());
        this.f_26137_ = this.f_26135_.m_5448_();
        this.timestamp = this.f_26135_.m_21213_();
        this.f_26138_ = 300;
        if (this.alertSameType) {
            this.alertOthers();
        }
        super.m_8056_();
    }

    protected void alertOthers() {
        double range = this.m_7623_();
        // The search box spans m_7623_ horizontally and ALERT_RANGE_Y, which is 10, vertically
        // around the pal.
        AABB aabb = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(range, ALERT_RANGE_Y, range);
        List<? extends Mob> list = this.f_26135_.f_19853_.m_6443_(this.f_26135_.getClass(), aabb, EntitySelector.f_20408_);
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Mob mob = (Mob)iterator.next();
            // A mob is alerted only if it is not the pal, has no m_5448_ value, is not m_7307_
            // with the attacker and, for a tamable pal, has the same m_21826_ value. The cast
            // holds because the list is searched by the pal's own class.
            if (this.f_26135_ != mob && mob.m_5448_() == null && (!(this.f_26135_ instanceof TamableAnimal) || ((TamableAnimal)this.f_26135_).m_21826_() == ((TamableAnimal)mob).m_21826_()) && !mob.m_7307_(this.f_26135_.m_21188_())) {
                if (this.toIgnoreAlert != null) {
                    boolean ignore = false;
                    for (Class<?> ignoredClass : this.toIgnoreAlert) {
                        if (mob.getClass() == ignoredClass) {
                            ignore = true;
                            break;
                        }
                    }
                    if (ignore) {
                        continue;
                    }
                }
                this.alertOther(mob, this.f_26135_.m_21188_());
            }
        }
    }

    /**
     * Overridable hook that by default passes the attacker to the mob's m_6710_.
     */
    protected void alertOther(Mob mob, LivingEntity attacker) {
        mob.m_6710_(attacker);
    }
}
