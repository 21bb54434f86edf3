/*
 * Defines a Pal tagged with ATTR "fire" that fights its target in melee and with fireballs, runs a
 * FuelTask, and can sit on its tamed owner's shoulder. The constructor seeds the synced EXPERIENCE
 * and ATTR values, and m_8099_ adds the two goals. Each tick, the inner AttackOwnerTargetTask
 * chooses melee or a fireball by squared distance to a target it captured when it started. m_6071_
 * handles items and the empty-hand seat, and m_6083_ holds the seated Foxparks beside the owner.
 * The attacking state the goal sets is what predicate1 reads to layer the attack animation over
 * the sleep, walk or idle animation that predicate picks.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.FuelTask;
import com.lorvario.minepal.item.ItemTouch;

import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.EnchantedGoldenAppleItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class Foxparks extends Pal implements IAnimatable {
   /**
    * Holds this entity's animation instances; getFactory hands it to GeckoLib, which tracks the
    * controllers added in registerControllers.
    */
   private AnimationFactory factory = new AnimationFactory(this);
   
   private LivingEntity carrier;

   public Foxparks(EntityType<? extends Pal> type, Level world) {
      super(type, world);
      // EXPERIENCE starts at 100 plus m_188503_(200) from this entity's own random source, so each
      // Foxparks begins with a different amount.
      this.f_19804_.m_135372_(EXPERIENCE, 100 + this.f_19796_.m_188503_(200));
      this.f_19804_.m_135372_(ATTR, "fire");
   }
   
   @Override
   protected void m_8099_() {
      super.m_8099_();
      // Use a custom attack goal to make the Foxparks attack the owner's target
      this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2d, 4.0, 30));
      // FuelTask gets 100 and priority number 2, while the attack goal above uses 3.
      this.f_21345_.m_25352_(2, new FuelTask(this, 100));
   }
   
   /**
    * Starts from Mob.m_21552_() and overrides eight attribute values on that builder.
    */
   public static AttributeSupplier.Builder prepareAttributes() {
      return Mob.m_21552_()
        .m_22268_(Attributes.f_22276_, 25)
        .m_22268_(Attributes.f_22281_, 5.0D)
        .m_22268_(Attributes.f_22282_, 0.1)
        .m_22268_(Attributes.f_22283_, 1.0D)
        .m_22268_(Attributes.f_22279_, 0.25D)
        .m_22268_(Attributes.f_22277_, 50.0D)
        .m_22268_(Attributes.f_22284_, 0.10D)
        .m_22268_(Attributes.f_22278_, 0.10D);
   }
   
   /**
    * Cases are tested in priority order: sleep beats walk and walk beats idle, so a Foxparks with
    * canSleep set keeps the sleep pose even while it is moved.
    */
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
    * Plays attack once, without looping, only while getAttackingState() is 1 and the f_20890_,
    * m_21223_ and m_21224_ checks pass. Otherwise it leaves this controller's animation unchanged.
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
      // Both controllers run side by side, so the one-shot attack from predicate1 plays on top of
      // whatever predicate chooses. A transition length of 0 switches animations at once.
      data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
      data.addAnimationController(new AnimationController<>(this, "controller1", 0, this::predicate1));
   }
   
   @Override
   public AnimationFactory getFactory() {
      return this.factory;
   }
   
   /**
    * This is a non-static inner class, so the bare f_19853_ in fireBreath belongs to the enclosing
    * Foxparks. That is the same entity as mob, because m_8099_ passes this.
    */
   public class AttackOwnerTargetTask extends Goal {
       private final Pal mob;
       private LivingEntity target;
       private final double meleeAttackRange;
       private final double fireBreathRange;
       private final int fireBreathCooldown;
       private final int meleeAttackCooldown;
       /**
        * Counts down only on ticks when the target is in the fireball band, so time spent in melee
        * range does not shorten the fireball cooldown.
        */
       private int fireBreathCooldownCounter;
       /**
        * Counts down only on ticks when the target is inside fireBreathRange.
        */
       private int meleeAttackCooldownCounter;

       /**
        * With the values from m_8099_ (2, 4.0, 30), melee reach is 2, the fireball band starts at
        * 4 blocks, the fireball cooldown is 30 and the melee cooldown is 15.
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
           // The target is captured only here. m_8045_ keeps checking that same entity, so a new
           // m_5448_() target is not seen until the goal starts again.
           target = mob.m_5448_();
           return target != null && mob.m_6779_(target);
       }

       @Override
       public boolean m_8045_() {
           return target != null && mob.m_6779_(target);
       }

       @Override
       public void m_8056_() {
           // Only the fireball counter is zeroed, so the first fireball can fly on the first tick
           // in that band. The melee counter carries over from any earlier run.
           fireBreathCooldownCounter = 0;
       }

       @Override
       public void m_8037_() {
           if (target != null) {
               // The value is squared, so every range test below squares its threshold, for
               // example 4 × 4 = 16.
               double distance = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());

               if (distance < fireBreathRange * fireBreathRange) {
                   // Timing: after a swing the counter is 15 and counts down to 0 over 15 ticks,
                   // and the next tick swings again. So melee repeats every 16 ticks while the
                   // target stays within 4 blocks.
                   if (meleeAttackCooldownCounter <= 0) {
                       mob.setAttackingState(1); // melee attacking state
                       // This is compared against the squared distance, so a hit needs the target
                       // within meleeAttackRange.
                       if (distance < meleeAttackRange * meleeAttackRange) {
                           meleeAttack();
                       } else {
                           // Between 2 and 4 blocks it paths toward the target, but the state is
                           // already 1 and the cooldown still restarts, so the attack animation
                           // plays while it closes in.
                           mob.m_21573_().m_5624_(target, 2.0); // 2.0 is the movement speed
                       }
                       meleeAttackCooldownCounter = meleeAttackCooldown;
                   } else {
                       meleeAttackCooldownCounter--;
                   }
               } else if (distance >= fireBreathRange * fireBreathRange && distance < 60.0 * 60.0) { // 60.0 is the max fire breath range
                   if (fireBreathCooldownCounter <= 0) {
                       fireBreath();
                       // With 30 this gives one fireball every 31 ticks while the target stays in
                       // the band.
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
           // Create fire breath effect
           
           Vec3 direction = mob.m_20252_(1.0F);
           // Aim starts from a point 4 blocks ahead of the mob along the x and z of its m_20252_
           // direction. dy runs from half a block above the mob's mid-height to the target's
           // mid-height.
           double dx = target.m_20185_() - (mob.m_20185_() + direction.f_82479_ * 4.0D);
           double dy = target.m_20227_(0.5D) - (0.5D + mob.m_20227_(0.5D));
           double dz = target.m_20189_() - (mob.m_20189_() + direction.f_82481_ * 4.0D);
           
           if (!mob.m_20067_()) {
              f_19853_.m_5898_(null, 1016, mob.m_20183_(), 0);
           }
           
           if (mob.m_20159_()) {
              // From the shoulder it shoots its own fireball at the target instead.
              shootFireball(target.m_20182_());
              return;
           }
           LargeFireball fireball = new LargeFireball(f_19853_, mob, dx, dy, dz, 0);
           // Height is mid-height plus 0.5, matching the 0.5 taken off in dy.
           fireball.m_6034_(mob.m_20185_() + direction.f_82479_ * 4.0D, mob.m_20227_(0.5D) + 0.5D, fireball.m_20189_() + direction.f_82481_ * 4.0D);
           f_19853_.m_7967_(fireball);
       }
   }
   
   @Override
   public InteractionResult m_6071_(Player player, InteractionHand hand) {
      // Checks run in this order, so an enchanted golden apple is handled before ItemTouch and the
      // empty-hand seat; anything else goes to Pal's m_6071_.
      ItemStack itemstack = player.m_21120_(hand);  
      if (itemstack.m_41720_() instanceof EnchantedGoldenAppleItem) {
         // The apple adds 100000 plus m_188503_(600) experience and calls levelUp() right away,
         // then heals ten times the apple's m_38744_() value.
         this.addExp(this.f_19796_.m_188503_(600) + 100000);
         this.levelUp();
         this.m_5634_(itemstack.getFoodProperties(this).m_38744_() * 10.0F);
         this.m_146852_(GameEvent.f_157806_, this);
         // One apple is taken from the stack unless the player's m_150110_().f_35937_ flag is set.
         if (!player.m_150110_().f_35937_) {
            itemstack.m_41774_(1);
         }
         return InteractionResult.SUCCESS;
      }
      else if (itemstack.m_41720_() instanceof ItemTouch) {
         // 80 is passed to setIsTouching, and the ItemTouch stack is not used up.
         this.setIsTouching(80);
         return InteractionResult.SUCCESS;
      }
      else if (itemstack.m_41619_() && !player.m_6144_() && this.getIsTamed() && this.getOwner() == player) {
         // The owner's empty hand seats a tamed Foxparks on the shoulder; m_6083_ keeps it there.
         this.m_20329_(player);
         return InteractionResult.SUCCESS;
      }
      else {
         return super.m_6071_(player, hand);
      }
   }
   
   public void shootFireball(Vec3 target) {
      // distanceSq is measured from this entity to the point. dx and dz are measured from its
      // position, and dy from its mid-height.
      double distanceSq = this.m_20238_(target);
      double dx = target.f_82479_ - this.m_20185_();
      double dy = target.f_82480_ - this.m_20227_(0.5D);
      double dz = target.f_82481_ - this.m_20189_();
      // spread is half the fourth root of distanceSq, so distanceSq = 256 gives spread = 2. It
      // scales random x and z jitter, so the spread grows with distanceSq. Y gets no jitter.
      float spread = (float)((Math.sqrt(Math.sqrt(distanceSq))) * 0.5D);
      
      // a fireball is spawned in the direction of the target
      FireballEntity fireballentity = new FireballEntity(this.f_19853_, this, dx + this.m_217043_().m_188583_() * spread, dy, dz + this.m_217043_().m_188583_() * spread);
      // Keeps the x and z the fireball got when it was built, and lifts it to half a block above
      // this entity's mid-height.
      fireballentity.m_6034_(fireballentity.m_20185_(), this.m_20227_(0.5D) + 0.5D, fireballentity.m_20189_());
      f_19853_.m_7967_(fireballentity);
   }
   
   @Override
   public void m_6083_() {
      // There are three cases. If either side is not m_6084_, it leaves the vehicle; while tamed
      // on a living vehicle, it holds position beside it; otherwise Pal's behaviour runs. With no
      // vehicle, entity is null and the instanceof test fails, so super runs.
      Entity entity = this.m_20202_();
      if (this.m_20159_() && (!entity.m_6084_() || !this.m_6084_())) {
         this.m_8127_();
      }
      else if (this.getIsTamed() && entity instanceof LivingEntity) {
         // Motion is zeroed and m_8119_ still runs, while the m_6034_ placement below sets the
         // final position for this tick.
         this.m_20334_(0.0D, 0.0D, 0.0D);
         this.m_8119_();
         if (this.m_20159_()) {
            Entity riding = this.m_20202_();
            if (riding instanceof Player) {
               float yawAddition = 0;
               float yawOffset = yawAddition * 0.5F;
               // Body, yaw and head yaw are copied from the player, so it faces the same way;
               // yawOffset is 0 because yawAddition is 0.
               this.f_20883_ = Mth.m_14177_(((LivingEntity) riding).f_20883_ + yawOffset);
               this.m_146922_(Mth.m_14177_(riding.m_146908_() + yawOffset));
               this.f_20885_ = Mth.m_14177_(((LivingEntity) riding).f_20885_ + yawOffset);
               float radius = 0.6F;
               // 0.017453292 converts degrees to radians. For example, body yaw 0 gives angle −π,
               // so extraX = 0.6·sin(0) = 0 and extraZ = 0.6·cos(−π) = −0.6; it sits 0.6 blocks
               // toward −Z of the player.
               float angle = (0.017453292F * (((LivingEntity) riding).f_20883_ - 180F + yawAddition));
               double extraX = radius * Mth.m_14031_(3.1415927F + angle);
               double extraZ = radius * Mth.m_14089_(angle);
               // Height is 45% of the vehicle's m_20206_() above its feet, so 1.8 gives 0.81;
               // Math.max keeps it from dropping below the feet.
               this.m_6034_(riding.m_20185_() + extraX, Math.max(riding.m_20186_() + riding.m_20206_() * 0.45F, riding.m_20186_()) , riding.m_20189_() + extraZ);
            }
            // Checked after placement: if the vehicle is no longer m_6084_, m_6038_ is called.
            if (!riding.m_6084_()) {
               this.m_6038_();
            }
         }
      }
      else {
         super.m_6083_();
      }
   }
}
