/*
 * Defines a grass-attribute Pal creature animated through GeckoLib. The constructor seeds
 * EXPERIENCE and ATTR, and m_8099_ adds crafting, combat, chopping, farming and harvesting goals
 * on top of Pal's own. Two animation controllers read entity state when GeckoLib evaluates them.
 * The inner AttackOwnerTargetTask handles combat: it sets the attacking state that predicate1
 * turns into the "attack" animation, strikes or closes in when the target is near, and launches a
 * LargeFireball when it is farther away.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.ChopTask;
import com.lorvario.minepal.entity.ai.CraftingTask;
import com.lorvario.minepal.entity.ai.FarmTask;
import com.lorvario.minepal.entity.ai.HarvestTask;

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

public class Tanzee extends Pal implements IAnimatable {

    /**
     * Built once per entity and handed back by getFactory each time, so GeckoLib keeps this
     * entity's animation data in one object.
     */
    private AnimationFactory factory = new AnimationFactory(this);

    public Tanzee(EntityType<? extends Pal> type, Level level) {
        super(type, level);
        // EXPERIENCE is 100 plus the f_19796_.m_188503_(200) result, drawn per instance; ATTR is
        // then fixed to "grass".
        this.f_19804_.m_135372_(EXPERIENCE, 100 + f_19796_.m_188503_(200));
        this.f_19804_.m_135372_(ATTR, "grass");

    }

    @Override
    protected void m_8099_() {
        // Pal's goals are registered first, then these five, each under the integer given as
        // m_25352_'s first argument.
        super.m_8099_();
        this.f_21345_.m_25352_(5, new CraftingTask(this, 600));
        // Ranges 2.0 and 4.0 become squared thresholds of 4.0 and 16.0, and the cooldown of 30
        // yields a melee cooldown of (int)(0.5 * 30) = 15.
        this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2.0, 4.0, 30));
        this.f_21345_.m_25352_(2, new ChopTask(this, 1.2, 100));
        this.f_21345_.m_25352_(1, new FarmTask(this, 160));
        this.f_21345_.m_25352_(4, new HarvestTask(this, 180));
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        // Starts from Mob.m_21552_() and sets eight Attributes in turn; Vixy's chain is identical
        // except f_22276_ is 25.0 there.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 30.0D).m_22268_(Attributes.f_22281_, 5.0D).m_22268_(Attributes.f_22282_, 0.1D).m_22268_(Attributes.f_22283_, 1.0D).m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22277_, 50.0D).m_22268_(Attributes.f_22284_, 0.1D).m_22268_(Attributes.f_22278_, 0.1D);
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Checked in order, so sleeping overrides walking and walking overrides idle; sleep holds
        // its last frame instead of looping.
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
        // "attack" plays without looping, and only while the attacking state is 1 and the three
        // other entity checks pass; both paths return CONTINUE.
        if (this.getAttackingState() == 1 && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
            return PlayState.CONTINUE;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Two controllers with 0-tick transitions run side by side: "controller" picks sleep, walk
        // or idle, while "controller1" adds the attack animation over it.
        data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
        data.addAnimationController(new AnimationController<>(this, "controller1", 0, this::predicate1));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }


    /**
     * Non-static inner class: it acts on the Pal passed in as mob, but it takes the level for the
     * sound and the fireball from the enclosing Tanzee.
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
            // Truncating cast: half of 30 gives 15, and half of 31 also gives 15.
            this.meleeAttackCooldown = (int)(0.5 * fireBreathCooldown);
            this.meleeAttackCooldownCounter = 0;
        }

        public boolean m_8036_() {
            // Captures the target once; m_8045_ only rechecks this stored entity with m_6779_ and
            // never fetches a new one.
            this.target= mob.m_5448_();
            return target != null && mob.m_6779_(target);
        }

        public boolean m_8045_() {
            return this.target != null && mob.m_6779_(this.target);
        }

        public void m_8056_() {
            // With both counters at zero, the first call after a start acts at once in whichever
            // band the target is in.
            this.fireBreathCooldownCounter = 0;
            this.meleeAttackCooldownCounter = 0;
        }
        @Override
        public void m_8037_() {
            if (this.target != null) {
                double distance = this.mob.m_20275_(this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_());
                // Runs before the range branch, so it happens on every call, cooldown calls
                // included.
                this.mob.m_21391_(this.target, 15.0F, 15.0F);

                // With the registered 4.0, a squared distance below 16.0 selects the near band,
                // and only the melee counter moves there.
                if (distance < this.fireBreathRange * this.fireBreathRange) {
                    if (meleeAttackCooldownCounter <= 0) {
                        mob.setAttackingState(1);
                        // The melee range is squared the same way, so close reach is meleeAttackRange.
                        // Farther in the band, the turn is spent closing in instead of striking.
                        if (distance < this.meleeAttackRange * this.meleeAttackRange) {
                            this.meleeAttack();
                        } else {
                            mob.m_21573_().m_5624_(this.target, 2.0);
                        }
                        // The cooldown restarts after an approach too, so with 15 the next strike
                        // or approach comes on the 16th call.
                        this.meleeAttackCooldownCounter = this.meleeAttackCooldown;
                    } else {
                        this.meleeAttackCooldownCounter -= 1;
                    }
                } else {
                    // At zero it reloads to 30 and fires, then needs 30 decrements, so shots come
                    // every 31st call while the target stays beyond range.
                    if (fireBreathCooldownCounter <= 0) {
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
            // Aim is measured from the point 4 units along the direction vector's x and z, the
            // same point the fireball is placed at below.
            double dx = this.target.m_20185_() - (mob.m_20185_() + direction.f_82479_ * 4.0D);
            // Vertical aim starts 0.5 above the mob's m_20227_(0.5) height, matching the spawn
            // height set below.
            double dy = this.target.m_20227_(0.5D) - (0.5D + mob.m_20227_(0.5D));
            double dz = this.target.m_20189_() - (mob.m_20189_() + direction.f_82481_ * 4.0D);

            if (!this.mob.m_20067_()) {
                // Event 1016 is posted at the mob's position only when m_20067_ returns false.
                Tanzee.this.f_19853_.m_5898_(null, 1016, this.mob.m_20183_(), 0);
            }

            LargeFireball largefireball = new LargeFireball(Tanzee.this.f_19853_, this.mob, dx, dy, dz, 0);
            largefireball.m_6034_(this.mob.m_20185_() + direction.f_82479_ * 4.0D, this.mob.m_20227_(0.5D) + 0.5D, largefireball.m_20189_() + direction.f_82481_ * 4.0D);
            Tanzee.this.f_19853_.m_7967_(largefireball);
        }
    }

}
