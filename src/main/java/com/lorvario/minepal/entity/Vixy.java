/*
 * Defines a neutral-attribute Pal creature animated through GeckoLib. It differs from Tanzee in
 * its first attribute value and in adding only a combat goal and a TreasureTask beyond Pal's
 * goals. The constructor seeds EXPERIENCE and ATTR, m_8099_ registers the goals, and two
 * controllers choose the body and attack animations from entity state. The inner
 * AttackOwnerTargetTask sets attacking state 1 for predicate1, strikes or closes in when the
 * target is near, and otherwise launches a LargeFireball on a cooldown.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.TreasureTask;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class Vixy extends Pal implements IAnimatable {

    /**
     * Created once per entity and returned by getFactory, so GeckoLib keeps this entity's
     * animation state in one place.
     */
    private AnimationFactory factory = new AnimationFactory(this);

    public Vixy(EntityType<? extends Pal> type, Level level) {
        super(type, level);
        // EXPERIENCE is 100 plus the f_19796_.m_188503_(200) result, drawn per instance; ATTR is
        // fixed to "neutral".
        this.f_19804_.m_135372_(EXPERIENCE, 100 + f_19796_.m_188503_(200));
        this.f_19804_.m_135372_(ATTR, "neutral");

    }

    @Override
    protected void m_8099_() {
        // The superclass goals go in first, and these two follow with integers 3 and 2.
        super.m_8099_();
        // Ranges 2.0 and 4.0 become squared thresholds of 4.0 and 16.0, and the cooldown of 30
        // yields a melee cooldown of 15.
        this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2.0, 4.0, 30));
        this.f_21345_.m_25352_(2, new TreasureTask(this, 600));

    }

    public static AttributeSupplier.Builder prepareAttributes() {
        // The same eight-attribute chain on Mob.m_21552_(), here with f_22276_ at 25.0.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 25.0D).m_22268_(Attributes.f_22281_, 5.0D).m_22268_(Attributes.f_22282_, 0.1D).m_22268_(Attributes.f_22283_, 1.0D).m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22277_, 50.0D).m_22268_(Attributes.f_22284_, 0.1D).m_22268_(Attributes.f_22278_, 0.1D);
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // The first match wins: sleep (held on its last frame), then walk, then idle, with both
        // walk and idle looped.
        if (this.canSleep) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("sleep", ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME));
            return PlayState.CONTINUE;
        } else if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState predicate1(AnimationEvent<E> event) {
        // The attack clip does not loop and is requested only when the attacking state is 1 and
        // the remaining three checks pass; CONTINUE is returned either way.
        if (this.getAttackingState() == 1 && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
            return PlayState.CONTINUE;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The two controllers have no transition time and are evaluated separately, so the attack
        // animation can play alongside sleep, walk or idle.
        data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
        data.addAnimationController(new AnimationController<>(this, "controller1", 0, this::predicate1));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }


    /**
     * Inner class: mob is the Pal passed in, while the level used for the sound and the fireball
     * is the enclosing Vixy's.
     */
    public class AttackOwnerTargetTask extends Goal {
        private final Pal mob;
        private LivingEntity target;
        private final double meleeAttackRange;
        private final double fireBreathRange;
        private final int fireBreathCooldown;
        private final int meleeAttackCooldown;
        private int fireBreathCooldownCounter;
        private int meleeAttackCooldownCounter;

        public AttackOwnerTargetTask(Pal mob, double meleeAttackRange, double fireBreathRange, int fireBreathCooldown) {
            this.mob = mob;
            this.meleeAttackRange = meleeAttackRange;
            this.fireBreathRange = fireBreathRange;
            this.fireBreathCooldown = fireBreathCooldown;
            this.fireBreathCooldownCounter = 0;
            // Truncating cast: half of 30 is 15, and half of 31 is still 15.
            this.meleeAttackCooldown = (int)(0.5 * fireBreathCooldown);
            this.meleeAttackCooldownCounter = 0;
        }

        public boolean m_8036_() {
            // The target is captured here once; m_8045_ keeps checking this stored entity rather
            // than fetching a new one.
            this.target= mob.m_5448_();
            return target != null && mob.m_6779_(target);
        }

        public boolean m_8045_() {
            return this.target != null && mob.m_6779_(this.target);
        }

        public void m_8056_() {
            // Both counters start at 0, so the first call after a start strikes, approaches or
            // fires right away.
            this.fireBreathCooldownCounter = 0;
            this.meleeAttackCooldownCounter = 0;
        }
        @Override
        public void m_8037_() {
            if (this.target != null) {
                double distance = this.mob.m_20275_(this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_());
                this.mob.m_21391_(this.target, 15.0F, 15.0F);

                // Squared comparison: with fireBreathRange 4.0, a squared distance below 16.0
                // selects the near band and leaves the fire counter untouched.
                if (distance < this.fireBreathRange * this.fireBreathRange) {
                    if (meleeAttackCooldownCounter <= 0) {
                        mob.setAttackingState(1);
                        // Reach is meleeAttackRange, compared squared. Beyond that the turn goes to
                        // approaching instead of hitting.
                        if (distance < this.meleeAttackRange * this.meleeAttackRange) {
                            this.meleeAttack();
                        } else {
                            mob.m_21573_().m_5624_(this.target, 2.0);
                        }
                        // The reset happens whether the mob struck or moved, so with 15 the next
                        // action in this band comes 16 calls later.
                        this.meleeAttackCooldownCounter = this.meleeAttackCooldown;
                    } else {
                        this.meleeAttackCooldownCounter -= 1;
                    }
                } else {
                    if (fireBreathCooldownCounter <= 0) {
                        // Reload before firing; from 30 the counter needs 30 decrements, giving a
                        // shot every 31st call outside the near band.
                        fireBreathCooldownCounter = this.fireBreathCooldown;
                        fireBreath();
                    } else {
                        fireBreathCooldownCounter -= 1;
                    }
                }
            }
        }

        private void meleeAttack() {
            this.mob.m_7327_(this.target);
        }

        private void fireBreath() {
            Vec3 direction = mob.m_20252_(1.0F);
            // Offsets are measured from the point 4 units along the direction vector's x and z,
            // the same point used for the spawn position below.
            double dx = this.target.m_20185_() - (mob.m_20185_() + direction.f_82479_ * 4.0D);
            double dy = this.target.m_20227_(0.5D) - (0.5D + mob.m_20227_(0.5D));
            double dz = this.target.m_20189_() - (mob.m_20189_() + direction.f_82481_ * 4.0D);

            if (!this.mob.m_20067_()) {
                // Event 1016 at the mob's position is skipped when m_20067_ returns true.
                Vixy.this.f_19853_.m_5898_(null, 1016, this.mob.m_20183_(), 0);
            }

            LargeFireball largefireball = new LargeFireball(Vixy.this.f_19853_, this.mob, dx, dy, dz, 0);
            // The spawn height is 0.5 above m_20227_(0.5), matching the base that dy is measured
            // from.
            largefireball.m_6034_(this.mob.m_20185_() + direction.f_82479_ * 4.0D, this.mob.m_20227_(0.5D) + 0.5D, largefireball.m_20189_() + direction.f_82481_ * 4.0D);
            Vixy.this.f_19853_.m_7967_(largefireball);
        }
    }

}
