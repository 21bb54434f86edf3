/*
 * Defines a grass-attribute pal that farms, crafts and fights, and is animated through GeckoLib.
 * The constructor seeds the EXPERIENCE and ATTR entries in f_19804_, and m_8099_ adds the work
 * tasks and the inner combat goal on top of the parent's. Each tick the combat goal chooses melee
 * or breath from the squared distance to the target and sets the attacking state. The second
 * animation controller reads that state to play the attack overlays. The first controller runs in
 * parallel and chooses among sleep, walk and idle.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.CraftingTask;
import com.lorvario.minepal.entity.ai.FarmTask;
import com.lorvario.minepal.entity.ai.HarvestTask;
import com.lorvario.minepal.entity.ai.MedicineTask;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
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

public class Petallia extends Pal  implements  IAnimatable{
    private AnimationFactory factory = new AnimationFactory(this);

    public Petallia(EntityType<? extends Pal> entityType, Level world) {
        super(entityType, world);
        // The starting value is 300 plus a random offset drawn from f_19796_.
        f_19804_.m_135372_(EXPERIENCE, 300+ f_19796_.m_188503_(400));
        f_19804_.m_135372_(ATTR, "grass");
    }

    @Override
    protected void m_8099_(){
        // The parent's tasks are registered first, and the five calls below add to them. The first
        // argument to m_25352_ is each task's priority.
        super.m_8099_();
        this.f_21345_.m_25352_(5, new CraftingTask(this, 450));
        // With a breath cooldown of 30, the goal derives a melee cooldown of 15. Melee hits land
        // within 2 blocks, and the breath band starts at 4.
        this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2.0, 4.0D, 30));
        this.f_21345_.m_25352_(2, new MedicineTask(this, 600));
        this.f_21345_.m_25352_(1, new FarmTask(this, 100));
        this.f_21345_.m_25352_(4, new HarvestTask(this,140));
    }

    /**
     * Starts from the base Mob builder and chains eight attribute values onto it, such as 40 for
     * f_22276_. Being static, it needs no instance.
     */
    public static AttributeSupplier.Builder prepareAttributes(){
        // The 1.2F argument is a float literal widened to double, so it arrives as the
        // float nearest to 1.2 rather than exactly 1.2.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 40D).m_22268_(Attributes.f_22281_, 5D).m_22268_(Attributes.f_22282_, 0.1D).m_22268_(Attributes.f_22283_, 1.2F).m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22277_, 50D).m_22268_(Attributes.f_22284_, 0.3D).m_22268_(Attributes.f_22278_, 0.1D);
    }


    /**
     * The checks run in order, so sleeping overrides moving and moving overrides idle. Every path
     * returns CONTINUE, so this controller never stops.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (canSleep) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("sleep", ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME));
            return PlayState.CONTINUE;
        }
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }


    /**
     * An overlay is chosen only while f_20890_ is false, m_21223_() is at least 0.01 and
     * m_21224_() is false. If neither condition matches, it returns CONTINUE without setting a new
     * animation.
     */
    private <E extends IAnimatable> PlayState predicate1(AnimationEvent<E> event) {
        if (this.getAttackingState() == 1 && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        if (this.f_19804_.m_135370_(STATE) == 2 && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("special_attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData animationData) {
        // Both controllers use a transition length of 0, and each needs its own name so they can
        // run side by side.
        animationData.addAnimationController(new AnimationController(this, "controller",0, this::predicate));
        animationData.addAnimationController(new AnimationController(this, "controller1",0, this::predicate1));
    }

    @Override
    public AnimationFactory getFactory() {
        // Returns the single factory built at field initialisation for this instance.
        return this.factory;
    }

    /**
     * Inner combat goal. m_8036_ caches the target, and m_8037_ reads it on each tick. Each attack
     * type has its own countdown, so one attack never delays the other.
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
            // The cast truncates the half: 30 gives 15, and 31 also gives 15.
            this.meleeAttackCooldown = (int) (fireBreathCooldown * 0.5);
            this.meleeAttackCooldownCounter = 0;
        }

        @Override
        public boolean m_8036_() {

            // The target is fetched only here. Later checks reuse this cached entity.
            this.target = mob.m_5448_();


            return this.target != null && mob.m_6779_(target);
        }

        @Override
        public boolean m_8045_() {

            // The target is not refreshed here, so the goal keeps the entity it cached when it
            // started.
            return this.target != null && mob.m_6779_(target);
        }

        @Override
        public void m_8056_() {

            // Both counters are zeroed so the first tick after starting can attack at once.
            this.fireBreathCooldownCounter = 0;
            this.meleeAttackCooldownCounter = 0;
        }

        @Override
        public void m_8041_() {

            // Resetting to 0 stops predicate1 from choosing the attack animation after the goal
            // ends.
            mob.setAttackingState(0);
        }

        @Override
        public void m_8037_() {

            if (this.target != null) {
                // distance is compared against squared ranges. With fireBreathRange 4.0, distance
                // below 16 takes the melee branch, and 16 up to 24 takes the breath branch.
                double distance = mob.m_20275_(this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_());

                if (distance < this.fireBreathRange * this.fireBreathRange) {


                    // Close range melee attack
                    if (this.meleeAttackCooldownCounter <= 0) {
                        // State 1 is what predicate1 tests before playing "attack".
                        mob.setAttackingState(1);
                        // A hit lands only within meleeAttackRange. Farther away the
                        // mob only moves toward the target, yet the cooldown is still reset.
                        if (distance < this.meleeAttackRange * this.meleeAttackRange) {
                            this.meleeAttack();
                        } else {
                            mob.m_21573_().m_5624_(target, 2);
                        }
                        // With a cooldown of 15, an attack at tick t is followed by decrements at
                        // t+1 through t+15. The next attack comes at t+16. A counter moves only
                        // while the target stays in its own band.
                        this.meleeAttackCooldownCounter = this.meleeAttackCooldown;
                    } else {
                        this.meleeAttackCooldownCounter--;
                    }
                } else if (distance >= this.fireBreathRange * this.fireBreathRange && distance < (this.fireBreathRange * this.fireBreathRange) + 8) {

                    // Fire breath attack
                    if (this.fireBreathCooldownCounter <= 0) {
                        mob.setAttackingState(2);
                        this.fireBreath();
                        // The counter is reset to 30, so breaths come at least 31 ticks apart.
                        this.fireBreathCooldownCounter = this.fireBreathCooldown;
                    } else {
                        this.fireBreathCooldownCounter--;
                    }
                }
            }
        }

        private void meleeAttack() {

            mob.m_7327_(target);
        }

        private void fireBreath() {

            // The ray starts 1.6 above the mob's position and points at the target's m_146892_()
            // point.
            Vec3 origin = mob.m_20182_().m_82520_(0.0D, 1.6F, 0.0D);
            Vec3 toTarget = this.target.m_146892_().m_82546_(origin);
            Vec3 direction = toTarget.m_82541_();

            // The ray is marked with points spaced one unit apart that run past the target. If
            // m_14107_ of the length gives 4, i runs from 1 to 10.
            for (int i = 1; i < Mth.m_14107_(toTarget.m_82553_()) + 7; ++i) {
                Vec3 point = origin.m_82549_(direction.m_82490_(i));
                // The cast to ServerLevel is reached only when f_46443_ is false.
                if (!mob.f_19853_.f_46443_) {
                    ((ServerLevel) mob.f_19853_).m_8767_(ParticleTypes.f_123809_, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0, 0, 0, 0);
                }
            }
            mob.m_5496_(SoundEvents.f_215771_, 3.0F, 1.0F);
            // Damage scales with the target's m_21233_(): a value of 20 gives 3, and 40 gives 6.
            target.m_6469_(DamageSource.m_216876_(mob), target.m_21233_() * 0.15f);
        }
    }


}
