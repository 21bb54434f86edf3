/*
 * Defines a pal mob with GeckoLib animation and three more AI goals: mining, crafting and a
 * sword-gated melee attack. Two animation controllers choose clips each frame. One reads canSleep,
 * getIsTouching and movement, and the other reads the attack state and STATE. The nested melee
 * goal runs a 30-step cycle on its own counter. It paths toward the target, picks attack state 1
 * or 2, then tries three strikes at shrinking distances, and the last strike uses sword durability
 * and may feed the pal, add experience and level it up.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.CraftingTask;
import com.lorvario.minepal.entity.ai.MineTask;
import com.lorvario.minepal.init.SoundInit;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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

public class Cattiva extends Pal implements IAnimatable {

    private AnimationFactory factory = new AnimationFactory(this);

    public Cattiva(EntityType<? extends Pal> type, Level level) {
        super(type, level);
        // Each instance starts with its own EXPERIENCE, 80 plus f_19796_.m_188503_(300), and a
        // "neutral" ATTR.
        this.f_19804_.m_135372_(EXPERIENCE, 80 + this.f_19796_.m_188503_(300));
        this.f_19804_.m_135372_(ATTR, "neutral");
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Lower numbers win in the goal selector, so MineTask at 2 outranks the attack goal at 3,
        // which outranks CraftingTask at 5.
        this.f_21345_.m_25352_(5, new CraftingTask(this, 600));
        this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2));
        this.f_21345_.m_25352_(2, new MineTask(this, 400, 20));
    }

    /**
     * Builds on Mob.m_21552_() and overrides eight attributes with this pal's values, for example
     * 30.0 for f_22276_.
     */
    public static AttributeSupplier.Builder prepareAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22282_, 0.1D)
                .m_22268_(Attributes.f_22283_, 1.2F)
                .m_22268_(Attributes.f_22279_, 0.15F)
                .m_22268_(Attributes.f_22277_, 30)
                .m_22268_(Attributes.f_22284_, 0.0D)
                .m_22268_(Attributes.f_22278_, 0.2D);
    }

    /**
     * The checks run in priority order: sleep beats touch, touch beats walking and idle is the
     * fallback. The first match sets its clip and returns.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if(this.canSleep) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("sleep", ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME));
            return PlayState.CONTINUE;
        }
        if(this.getIsTouching() > 0) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("touch", ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME));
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
     * Attack state 1 is checked before STATE 2, so state 1 wins if both hold. Both need the mob to
     * be alive: f_20890_ false, m_21223_() at least 0.01 and m_21224_() false. Each branch returns
     * CONTINUE.
     */
    private <E extends IAnimatable> PlayState predicate1(AnimationEvent<E> event) {
        if (this.getAttackingState() == 1 && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
            return PlayState.CONTINUE;
        }
        if (this.f_19804_.m_135370_(STATE) == 2 && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("special_attack", false));
            return PlayState.CONTINUE;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Each controller has its own predicate, so the movement clip and the attack clip are
        // chosen separately.
        data.addAnimationController(new AnimationController<IAnimatable>(this, "controller", 0, this::predicate));
        data.addAnimationController(new AnimationController<IAnimatable>(this, "controller1", 0, this::predicate1));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Melee goal with a fixed timetable. attackTimer modulo 30 decides when to path, when to pick
     * the attack state and when each of the three strikes may land.
     */
    private static class AttackOwnerTargetTask extends MeleeAttackGoal {

        private final Cattiva entity;
        /**
         * Counts m_8037_ calls while the goal runs. m_8056_ resets it to 0 and m_8041_ sets it to
         * -1.
         */
        protected int attackTimer = 0;

        public AttackOwnerTargetTask(Cattiva entity, double moveSpeed) {
            super(entity, moveSpeed, true);
            this.entity = entity;
        }

        @Override
        public boolean m_8036_() {
            // Usable only while awake, with a target and a SwordItem in inventory slot 0.
            if(!this.entity.canSleep){
                return this.entity.m_5448_() != null && this.entity.inventory.m_8020_(0).m_41720_() instanceof SwordItem;
            }
            return false;
        }

        @Override
        public void m_8056_() {
            // attackTimer goes back to 0, so the first cycle paths at 5 and 10 and strikes at 25,
            // 27 and 29. consumeFood runs once each time the goal starts.
            this.entity.m_21561_(true);
            this.attackTimer = 0;
            this.entity.consumeFood();
        }

        @Override
        public void m_8041_() {
            // Aggression and navigation are cleared only when no target remains. The attack state
            // is reset to 0 in every case.
            super.m_8041_();
            if(this.f_25540_.m_5448_() == null) {
                this.f_25540_.m_21561_(false);
                this.f_25540_.m_21573_().m_26573_();
            }
            this.entity.setAttackingState(0);
            this.attackTimer = -1;
        }

        /**
         * Returns true as soon as one Monster inside the bounding box grown by 3.0 is not on the
         * same team, and false if there is none.
         */
        public boolean shouldExecute() {
            for(Monster monster : this.entity.f_19853_.m_45976_(Monster.class, this.entity.m_20191_().m_82400_(3.0D))) {
                if(!this.entity.isOnSameTeam(monster)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void m_8037_() {
            this.attackTimer++;

            LivingEntity livingentity = this.entity.m_5448_();
            if (livingentity != null) {
                this.entity.m_21391_(livingentity, 15.0F, 15.0F);
                if(this.entity.m_5448_() != null) {
                    // Example: attackTimer 35 gives 35 % 30 == 5, so the pal paths to the target
                    // at speed 2.0 and then slows to 1.5 at 40.
                    if(this.attackTimer % 30 == 5 ) {
                         this.entity.m_21573_().m_5624_(this.entity.m_5448_(), 2.0D);
                    }
                    if(this.attackTimer % 30 == 10 ) {
                         this.entity.m_21573_().m_5624_(this.entity.m_5448_(), 1.5D);
                        // Results 0 and 1 of m_188503_(5) pick state 2. Any other result picks
                        // state 1 and gives the pal effect f_19596_ for 20 with amplifier 1.
                        if(this.entity.m_217043_().m_188503_(5) < 2) {
                            this.entity.setAttackingState(2);
                        } else {
                            this.entity.setAttackingState(1);
                            this.entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 1));
                        }
                    }
                    if(this.attackTimer % 30 == 25 && this.entity.m_20280_(this.entity.m_5448_()) < 2.5D) {
                        // The first strike deals 5% of the target's m_21233_ value; for 20 that is
                        // 1.0. Later strikes add getDamage(), each landing in full.
                        this.entity.m_5448_().m_6469_(DamageSource.f_19318_, this.entity.m_5448_().m_21233_() * 0.05F);
                    }
                    // The m_20280_ limits tighten from 2.5 to 2.0 to 1.5, so each later strike in
                    // the cycle needs the target closer.
                    if(this.attackTimer % 30 == 27 && this.entity.m_20280_(this.entity.m_5448_()) < 2.0D) {
                        this.entity.m_5448_().f_19802_ = 0;
                        this.entity.m_5448_().m_6469_(DamageSource.f_19318_, this.entity.m_5448_().m_21233_() * 0.05F + this.entity.getDamage());
                    }
                    if(this.attackTimer % 30 == 29 && this.entity.m_20280_(this.entity.m_5448_()) < 1.5D) {
                        this.entity.m_5448_().f_19802_ = 0;
                        this.entity.m_5448_().m_6469_(DamageSource.f_19318_, this.entity.m_5448_().m_21233_() * 0.05F + this.entity.getDamage());
                        ItemStack sword = this.entity.inventory.m_8020_(0);
                        // Only a non-empty, damageable item in slot 0 pays 2 durability. The food
                        // roll below 0.8, the 5 + m_188503_(6) experience and levelUp happen only
                        // in that case.
                        if(!sword.m_41619_() && sword.m_41763_()) {
                             sword.m_41622_(2, this.entity, (entity) -> {});
                             if(this.entity.m_217043_().m_188501_() < 0.8D) {
                                 this.entity.eatFood(1, 5);
                             }
                            this.entity.addExp(this.entity.f_19796_.m_188503_(6) + 5);
                            this.entity.levelUp();
                        }
                    }
                }
            } else if (this.attackTimer > 0) {
                // Without a target, the counter winds back toward 0 instead of advancing.
                this.attackTimer--;
            }
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        // Picks the pal's own ambient sound when m_188501_() is below 0.5, and
        // SoundEvents.f_11785_ otherwise.
        if(this.f_19796_.m_188501_() < 0.5d){
            return SoundInit.ENTITY_CATTIVA_AMBIENT.get();
        }
        return SoundEvents.f_11785_;
    }

    @Override
    protected void playTouchSound(){
        this.m_5496_(SoundInit.ENTITY_CATTIVA_TOUCH.get(), 1.0f, 1.0f);
    }

}
