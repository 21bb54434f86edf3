/*
 * Defines a farming pal mob with GeckoLib animation, a FarmTask and a sword-gated melee attack.
 * Two animation controllers choose clips: one from canSleep, getIsTouching and movement, the other
 * from the attack state and STATE. The nested melee goal runs a 30-step cycle. It paths toward the
 * target, picks attack state 1 or 2, then tries a single strike at step 20 that adds an effect to
 * the target. That strike also uses sword durability and may feed the pal, add experience and
 * level it up.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.FarmTask;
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

public class Chikipi extends Pal implements IAnimatable {
    private AnimationFactory factory = new AnimationFactory(this);

    public Chikipi(EntityType<? extends Pal> type, Level level) {
        super(type, level);
        // Each instance starts with its own EXPERIENCE, 100 plus f_19796_.m_188503_(100), and a
        // "neutral" ATTR.
        this.f_19804_.m_135372_(EXPERIENCE, 100 + this.f_19796_.m_188503_(100));
        this.f_19804_.m_135372_(ATTR, "neutral");
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 25.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22282_, 0.1D)
                .m_22268_(Attributes.f_22283_, 1.2F)
                .m_22268_(Attributes.f_22279_, 0.26F)
                .m_22268_(Attributes.f_22277_, 30)
                .m_22268_(Attributes.f_22284_, 0.0D)
                .m_22268_(Attributes.f_22278_, 0.2D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // FarmTask at priority 2 outranks the attack goal at 3, because lower numbers win in the
        // goal selector.
        this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2));
        this.f_21345_.m_25352_(2, new FarmTask(this, 100));
    }

    /**
     * Sleep beats touch, touch beats walking and idle is the fallback. The first match sets its
     * clip and returns.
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
     * Attack state 1 is checked before STATE 2, and both need f_20890_ false, m_21223_() at least
     * 0.01 and m_21224_() false. Each branch returns CONTINUE.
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
     * Melee goal whose timing comes from attackTimer modulo 30. It paths at steps 5 and 10, picks
     * the attack state at 10 and strikes once at 20.
     */
    private static class AttackOwnerTargetTask extends MeleeAttackGoal {

        private final Chikipi entity;
        /**
         * Unlike the reset to -1 in m_8041_, nothing here sets it back to 0 when the goal starts.
         */
        protected int attackTimer = 0;

        public AttackOwnerTargetTask(Chikipi entity, double moveSpeed) {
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
            // attackTimer keeps its value here. After m_8041_ left it at -1, step 5 comes on the
            // sixth m_8037_ call. On the very first run, starting from 0, it comes on the fifth.
            super.m_8056_();
            this.entity.m_21561_(true);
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
                if(this.entity.m_5448_() != null) {
                    if(this.attackTimer % 30 == 5 ) {
                        this.entity.m_21573_().m_5624_(this.entity.m_5448_(), 2.0D);
                    }
                    if(this.attackTimer % 30 == 10 ) {
                        this.entity.m_21573_().m_5624_(this.entity.m_5448_(), 1.5D);
                        // State 2 needs both a close target (m_20280_ below 1.5) and a result of 0
                        // or 1 from m_188503_(5), and it also gives the pal effect f_19596_.
                        // Otherwise the state is 1.
                        if(this.entity.m_20280_(this.entity.m_5448_()) < 1.5D && this.entity.m_217043_().m_188503_(5) < 2) {
                            this.entity.setAttackingState(2);
                            this.entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 1));
                        } else {
                            this.entity.setAttackingState(1);
                        }
                    }
                    // A single strike per cycle, landing only when m_20280_ is below 4.0. State 2
                    // chosen at step 10 is kept, and any other state becomes 1.
                    if(this.attackTimer % 30 == 20 && this.entity.m_20280_(this.entity.m_5448_()) < 4.0D) {
                        if(this.entity.getAttackingState() != 2) {
                            this.entity.setAttackingState(1);
                        }
                        // Damage is the pal's f_22281_ value plus getDamage(). With f_22281_ at
                        // its 4.0 base and getDamage() returning 2, the target takes 6.0.
                        this.entity.m_5448_().m_6469_(DamageSource.f_19318_, (float) this.entity.m_21133_(Attributes.f_22281_) + this.entity.getDamage());
                        // The hit target also gets effect f_19613_ for 20 with amplifier 0.
                        this.entity.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 0));
                        ItemStack sword = this.entity.inventory.m_8020_(0);
                        // Only a non-empty, damageable item in slot 0 pays 1 durability. The food
                        // roll below 0.75, the 5 + m_188503_(6) experience and levelUp happen only
                        // in that case.
                        if(!sword.m_41619_() && sword.m_41763_()) {
                            sword.m_41622_(1, this.entity, (entity) -> {});
                            if(this.entity.m_217043_().m_188501_() < 0.75D) {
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
        // SoundEvents.f_11750_ otherwise.
        if(this.f_19796_.m_188501_() < 0.5d){
            return SoundInit.ENTITY_CHIKIPI_AMBIENT.get();
        }
        return SoundEvents.f_11750_;
    }

    @Override
    protected void playTouchSound(){
        this.m_5496_(SoundInit.ENTITY_CHIKIPI_TOUCH.get(), 1.0f, 1.0f);
    }

}
