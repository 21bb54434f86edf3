/*
 * Defines a Pal tagged with ATTR "electric" whose only added goal, AttackOwnerTargetTask, fights
 * the current target by squared distance: melee inside 4 blocks and a lightning strike in a narrow
 * ring just beyond. The goal captures its target when it starts and keeps separate melee and
 * lightning cooldowns. It sets attacking state 1, which predicate1 reads to play the attack
 * animation over the sleep, walk or idle animation chosen by predicate.
 */
package com.lorvario.minepal.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class Jolthog extends Pal implements IAnimatable {
   private AnimationFactory factory = new AnimationFactory(this);

   public Jolthog(EntityType<? extends Pal> type, Level world) {
      super(type, world);
      // EXPERIENCE starts at 100 plus m_188503_(200) from this entity's random source.
      this.f_19804_.m_135372_(EXPERIENCE, 100 + this.f_19796_.m_188503_(200));
      this.f_19804_.m_135372_(ATTR, "electric");
   }
   
   @Override
   protected void m_8099_() {
      super.m_8099_();
      // Use a custom attack goal to make the Jolthog attack the owner's target
      this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2d, 4.0, 30));
   }
   
   public static AttributeSupplier.Builder prepareAttributes() {
      return Mob.m_21552_()
        .m_22268_(Attributes.f_22276_, 35)
        .m_22268_(Attributes.f_22281_, 5.0D)
        .m_22268_(Attributes.f_22282_, 0.1)
        .m_22268_(Attributes.f_22283_, 1.0D)
        .m_22268_(Attributes.f_22279_, 0.24F)
        .m_22268_(Attributes.f_22277_, 50.0D)
        .m_22268_(Attributes.f_22284_, 0.20D)
        .m_22268_(Attributes.f_22278_, 0.10D);
   }
   
   private <E extends IAnimatable>PlayState predicate(AnimationEvent<E> event) {
      if (this.canSleep) {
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
    * Plays attack once only while state is 1 and the f_20890_, m_21223_ and m_21224_ checks pass.
    * Otherwise it leaves the controller unchanged.
    */
   private <E extends IAnimatable>PlayState predicate1(AnimationEvent<E> event) {
      if ((this.getAttackingState() == 1) && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
         event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
         return PlayState.CONTINUE;
      }
      return PlayState.CONTINUE;
   }
   
   @Override
   public void registerControllers(AnimationData data) {
      data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
      data.addAnimationController(new AnimationController<>(this, "controller1", 0, this::predicate1));
   }
   
   @Override
   public AnimationFactory getFactory() {
      return this.factory;
   }
   
   /**
    * This is an inner class, so the bare f_19853_ in fireBreath is the enclosing Jolthog's field,
    * which is the same mob that m_8099_ passes in.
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

       /**
        * With the values from m_8099_: melee reach 2, the lightning ring starts at 4, the
        * lightning cooldown is 30 and the melee cooldown is 15.
        */
       public AttackOwnerTargetTask(Pal mob, double meleeAttackRange, double fireBreathRange, int fireBreathCooldown) {
           this.mob = mob;
           this.meleeAttackRange = meleeAttackRange;
           this.fireBreathRange = fireBreathRange;
           this.fireBreathCooldown = fireBreathCooldown;
           this.fireBreathCooldownCounter = 0;
           this.meleeAttackCooldown = (int) (fireBreathCooldown * 0.5); // half of fireBreathCooldown
           this.meleeAttackCooldownCounter = 0;
       }

       @Override
       public boolean m_8036_() {
           // The target is fixed here; m_8045_ re-checks only this entity, so a later m_5448_()
           // target waits for a restart.
           target = mob.m_5448_();
           return target != null && mob.m_6779_(target);
       }

       @Override
       public boolean m_8045_() {
           return target != null && mob.m_6779_(target);
       }

       @Override
       public void m_8056_() {
           // Both counters are zeroed, so the first swing and the first strike can each happen on
           // the first tick in their band.
           fireBreathCooldownCounter = 0;
           meleeAttackCooldownCounter = 0;
       }

       @Override
       public void m_8037_() {
           if (target != null) {
               // The value is squared; thresholds below are squared too, for example 4 × 4 = 16.
               double distance = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());

               if (distance < fireBreathRange * fireBreathRange) {
                   // After a swing the counter is 15, so swings repeat every 16 ticks while the
                   // target stays within 4 blocks.
                   if (meleeAttackCooldownCounter <= 0) {
                       mob.setAttackingState(1); // melee attacking state
                       // This is compared against the squared distance, so a hit needs the target
                       // within meleeAttackRange.
                       if (distance < meleeAttackRange * meleeAttackRange) {
                           meleeAttack();
                       } else {
                           // Between 2 and 4 blocks it paths in, yet the state is set to 1 and the
                           // cooldown restarts just as after a swing.
                           mob.m_21573_().m_5624_(target, 2.0); // 2.0 is the movement speed
                       }
                       meleeAttackCooldownCounter = meleeAttackCooldown;
                   } else {
                       meleeAttackCooldownCounter--;
                   }
               } else if (distance >= fireBreathRange * fireBreathRange && distance < fireBreathRange * fireBreathRange + 8.0) {
                   if (fireBreathCooldownCounter <= 0) {
                       fireBreath();
                       // A cooldown of 30 allows one strike every 31 ticks while the target stays
                       // in the ring.
                       fireBreathCooldownCounter = fireBreathCooldown;
                   } else {
                       fireBreathCooldownCounter--;
                   }
               }
           }
       }

       private void meleeAttack() {
           mob.m_7327_(target);
       }

       private void fireBreath() {
           // Strike the target with lightning
           
           if (!mob.m_20067_()) {
              // Event 1016 is sent at the mob's block position only when m_20067_() is false.
              f_19853_.m_5898_(null, 1016, mob.m_20183_(), 0);
           }
           
           // The bolt is built before the null test, but it is moved to the target's m_20182_()
           // and added to the level only when target is set.
           LightningBolt lightning = EntityType.f_20465_.m_20615_(f_19853_);
           
           if (target != null) {
              lightning.m_20219_(target.m_20182_());
              f_19853_.m_7967_(lightning);
           }
       }
   }
   
}
