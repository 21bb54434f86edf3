/*
 * Defines a Pal tagged with ATTR "grassground" that fights its target with a sword held in
 * inventory slot 0, and also runs a FarmTask. The nested AttackOwnerTargetTask builds on
 * MeleeAttackGoal but drives its own 30-tick timer. It paths toward the target, then strikes if it
 * is close enough. Each counted hit wears the sword and may feed the Gumoss and give it
 * experience. The attacking state it sets and the synced STATE value feed predicate1, which picks
 * the attack or special_attack animation. A second controller handles sleep, walk and idle.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.FarmTask;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class Gumoss extends Pal implements IAnimatable {
   private AnimationFactory factory = new AnimationFactory(this);

   public Gumoss(EntityType<? extends Pal> type, Level world) {
      super(type, world);
      // EXPERIENCE starts at 100 plus m_188503_(100), half the random spread Foxparks and Jolthog
      // use.
      this.f_19804_.m_135372_(EXPERIENCE, 100 + this.f_19796_.m_188503_(100));
      this.f_19804_.m_135372_(ATTR, "grassground");
   }

    public static AttributeSupplier.Builder prepareAttributes() {
      return Mob.m_21552_()
        .m_22268_(Attributes.f_22276_, 25)
        .m_22268_(Attributes.f_22281_, 4.0D)
        .m_22268_(Attributes.f_22282_, 0.1)
        .m_22268_(Attributes.f_22283_, 1.2F)
        .m_22268_(Attributes.f_22279_, 0.24F)
        .m_22268_(Attributes.f_22277_, 30.0D)
        .m_22268_(Attributes.f_22284_, 0.0D)
        .m_22268_(Attributes.f_22278_, 0.20D);
   }
    
    @Override
    protected void m_8099_() {
      super.m_8099_();
      // Speed 2 is MeleeAttackGoal's move speed; FarmTask gets 120 and the lower priority number.
      this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2D));
      this.f_21345_.m_25352_(2, new FarmTask(this, 120));
    }
    
    /**
     * Same priority as the other Pals: sleep over walk, walk over idle.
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
     * When getAttackingState() is 1 and STATE is 2 at the same time, attack wins because it is
     * tested first.
     */
    private <E extends IAnimatable>PlayState predicate1(AnimationEvent<E> event) {
       if ((this.getAttackingState() == 1) && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
          event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
          return PlayState.CONTINUE;
       }
       if ((this.f_19804_.m_135370_(STATE) == 2) && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
          event.getController().setAnimation(new AnimationBuilder().addAnimation("special_attack", false));
          return PlayState.CONTINUE;
       }
       return PlayState.CONTINUE;
    }
    
    @Override
    public void registerControllers(AnimationData data) {
       // The two controllers run independently, so a one-shot attack animation overlays the base
       // pose from predicate.
       data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
       data.addAnimationController(new AnimationController<>(this, "controller1", 0, this::predicate1));
    }
    
    @Override
    public AnimationFactory getFactory() {
       return this.factory;
    }
    
    private static class AttackOwnerTargetTask extends MeleeAttackGoal {
        private final Gumoss entity;
        /**
         * Counts ticks of m_8037_. m_8041_ sets it to -1, so the first tick after a restart brings
         * it to 0.
         */
        protected int attackTimer = 0;

        public AttackOwnerTargetTask(Gumoss entity, double moveSpeed) {
            super(entity, moveSpeed, true);
            this.entity = entity;
        }

        @Override
        public boolean m_8036_() {
            // Starting needs being awake, a target and a sword in slot 0. Continuing is left to
            // MeleeAttackGoal.
            return !this.entity.canSleep && this.entity.m_5448_() != null && (this.entity.inventory.m_8020_(0).m_41720_() instanceof SwordItem);
        }

        @Override
        public void m_8056_() {
            // Each start of the goal calls consumeFood() once, whether or not any hit lands.
            super.m_8056_();
            entity.m_21561_(true);
            this.entity.consumeFood();
        }

        @Override
        public void m_8041_() {
            // Navigation is stopped and m_21561_ cleared only when no target is left. The
            // attacking state and timer are reset in every case.
            super.m_8041_();
            if (this.f_25540_.m_5448_() == null) {
                this.f_25540_.m_21561_(false);
                this.f_25540_.m_21573_().m_26573_();
            }
            entity.setAttackingState(0);
            attackTimer = -1;
        }

       /**
        * Returns true as soon as one Monster in the box m_20191_().m_82400_(3.0D) is not on the
        * same team per isOnSameTeam. It returns false when none qualifies, including when the list
        * is empty.
        */
       public boolean shouldExecute() {
          for (Monster monsterEntity : entity.f_19853_.m_45976_(Monster.class, entity.m_20191_().m_82400_(3.0D))) {
             if (!entity.isOnSameTeam(monsterEntity)) {
                return true;
             }
          }
          return false;
       }
        
        @Override
        public void m_8037_() {
            // This increment and the decrement in the no-target branch cancel out, so without a
            // target the timer holds its value.
            attackTimer++;
            LivingEntity target = entity.m_5448_();
            if (target != null) {
                if (entity.m_5448_() != null) {
                    // Timing from 0: it paths toward the target at ticks 5, 35, 65 and tries a hit
                    // at ticks 20, 50, 80, so there is at most one hit per 30 ticks.
                    if (attackTimer % 30 == 5) {
                        entity.m_21573_().m_5624_(entity.m_5448_(), 2.0);
                    }
                    if (attackTimer % 30 == 20) {
                        if (entity.m_20280_(entity.m_5448_()) < 4) {
                            // A state of 2 is left alone, so a special attack in progress is not
                            // replaced by the plain attack.
                            if(entity.getAttackingState() != 2) {
                               entity.setAttackingState(1);
                            }
                            // Damage is the current f_22281_ attribute value, 4.0 as set in
                            // prepareAttributes, plus getDamage().
                            entity.m_5448_().m_6469_(DamageSource.f_19318_, (float) entity.m_21133_(Attributes.f_22281_) + entity.getDamage());
                            entity.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 0));
                            ItemStack weapon = entity.inventory.m_8020_(0);
                            // Sword wear, the food chance and the experience happen only when slot
                            // 0 holds a stack that passes m_41763_(). The damage and effect above
                            // apply either way.
                            if (!weapon.m_41619_() && weapon.m_41763_()) {
                                // The empty callback means nothing extra runs if the weapon breaks
                                // here.
                                weapon.m_41622_(1, entity, brokenEntity -> {});
                                
                                if (entity.m_217043_().m_188501_() < 0.75) {
                                   entity.eatFood(1, 5);
                                }
                                
                                // Each counted hit adds 5 plus m_188503_(6) experience before
                                // levelUp() is called.
                                entity.addExp(entity.f_19796_.m_188503_(6) + 5);
                                entity.levelUp();
                            }
                        }
                    }
                }
            } else {
                if (attackTimer > 0) attackTimer -= 1;
            }
        }
    }
}
