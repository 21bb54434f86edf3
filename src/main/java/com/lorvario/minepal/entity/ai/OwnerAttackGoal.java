/*
 * Target goal that makes a tamed Pal target whatever its owner last hurt, provided that entity
 * passes the targeting conditions and the m_20280_ check against 90. timestamp stores the owner's
 * m_21215_ value when the goal starts, so each new value of it can start the goal once.
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class OwnerAttackGoal extends TargetGoal {
    private final Pal tameAnimal;
    private LivingEntity ownerLastHurt;
    private int timestamp;

    public OwnerAttackGoal(Pal pal) {
        super(pal, false);
        this.tameAnimal = pal;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
        if (this.tameAnimal.getIsTamed()) {
            LivingEntity owner = this.tameAnimal.getOwner();
            if (owner == null) {
                return false;
            } else {
                this.ownerLastHurt = owner.m_21214_();
                int lastHurtTime = owner.m_21215_();
                return lastHurtTime != this.timestamp && this.m_26150_(this.ownerLastHurt, TargetingConditions.f_26872_) && this.f_26135_.m_20280_(this.ownerLastHurt) < 90.0;
            }
        } else {
            return false;
        }
    }

    public void m_8056_() {
        // Another Pal is targeted only when it is untamed, but the timestamp is still recorded, so
        // a hit on a tamed Pal is not retried.
        if (this.ownerLastHurt instanceof Pal) {
            if (!((Pal)this.ownerLastHurt).getIsTamed()) {
                this.f_26135_.m_6710_(this.ownerLastHurt);
            }
        } else {
            this.f_26135_.m_6710_(this.ownerLastHurt);
        }

        LivingEntity owner = this.tameAnimal.getOwner();
        if (owner != null) {
            this.timestamp = owner.m_21215_();
        }

        super.m_8056_();
    }

    /**
     * Clears both the mob's target and f_26137_ so that no earlier target carries over into the
     * next start.
     */
    public void m_8041_() {
        this.f_26135_.m_6710_(null);
        this.f_26137_ = null;
    }
}
