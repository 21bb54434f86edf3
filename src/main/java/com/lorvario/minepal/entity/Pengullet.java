/*
 * Builds an "icewater" creature with a random starting EXPERIENCE, crafting and freezing tasks, a
 * sword-based melee goal, and GeckoLib controllers that add a swim clip and a special attack clip.
 * The melee goal starts only when the Pengullet is awake, has a target and holds a SwordItem in
 * inventory slot 0, and it calls consumeFood on each start. While it runs, attackTimer drives a
 * 30-tick cycle: the mob paths toward the target, picks attacking state 1 or 2, then applies
 * damage, calls m_41622_ on the sword and adds experience.
 */
package com.lorvario.minepal.entity;

import java.util.List;

import com.lorvario.minepal.entity.ai.CraftingTask;
import com.lorvario.minepal.entity.ai.FreezeTask;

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

public class Pengullet extends Pal implements IAnimatable {
	private AnimationFactory factory = new AnimationFactory(this);

	public Pengullet(EntityType<? extends Pal> entityType, Level level) {
		super(entityType, level);
		this.f_19804_.m_135372_(EXPERIENCE, 100+this.f_19796_.m_188503_(200));
		this.f_19804_.m_135372_(ATTR, "icewater");
	}

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(5, new CraftingTask(this, 600));
        this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this,  2));
        this.f_21345_.m_25352_(2, new FreezeTask(this, 200));
    }

	public static AttributeSupplier.Builder prepareAttributes() {
		// 1.2F and 0.15F are float literals widened to double, so the stored values are the
		// nearest floats; 0.15F becomes about 0.15000000596.
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 25.0D)
				.m_22268_(Attributes.f_22281_, 5.0D)
				.m_22268_(Attributes.f_22282_, 0.1D)
				.m_22268_(Attributes.f_22283_, 1.2F)
				.m_22268_(Attributes.f_22279_, 0.15F)
				.m_22268_(Attributes.f_22277_, 50.0D)
				.m_22268_(Attributes.f_22284_, 0.1D)
				.m_22268_(Attributes.f_22278_, 0.1D);
	}



	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (this.canSleep) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("sleep", ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME));
			return PlayState.CONTINUE;
		}
		if (event.isMoving()) {
			if (this.m_6069_()) {
				event.getController().setAnimation(new AnimationBuilder().addAnimation("water_swim", ILoopType.EDefaultLoopTypes.LOOP));
				return PlayState.CONTINUE;
			}
			event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}
		event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
		return PlayState.CONTINUE;
	}

	private <E extends IAnimatable> PlayState predicate1(AnimationEvent<E> event) {
		if (this.getAttackingState() == 1 && (!this.f_20890_ && !(this.m_21223_() < 0.01) && !(this.m_21224_()))) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
			return PlayState.CONTINUE;
		}
		// Attacking state 1 is tested first, so special_attack plays only when that fails and
		// STATE read from f_19804_ is 2, under the same f_20890_, m_21223_() and m_21224_()
		// checks.
		if (this.f_19804_.m_135370_(STATE) == 2 && (!this.f_20890_ && !(this.m_21223_() < 0.01) && !(this.m_21224_()))) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("special_attack", false));
			return PlayState.CONTINUE;
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
		data.addAnimationController(new AnimationController(this, "controller1", 0, this::predicate1));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	/**
	 * Static nested goal holding its own Pengullet reference; attackTimer persists across starts
	 * and is only reset by m_8041_.
	 */
	private static class AttackOwnerTargetTask extends MeleeAttackGoal {
		private final Pengullet entity;
		protected int attackTimer = 0;

		public AttackOwnerTargetTask(Pengullet entity, double moveSpeed) {
			super(entity, moveSpeed, true);
			this.entity = entity;
		}

		@Override
		public boolean m_8036_() {
            // Starting needs an awake Pengullet with a target and a SwordItem in slot 0.
            return !entity.canSleep && entity.m_5448_() != null && entity.inventory.m_8020_(0).m_41720_() instanceof SwordItem;
		}

		@Override
		public void m_8056_() {
			super.m_8056_();
			entity.m_21561_(true);
			entity.consumeFood();
		}

		@Override
		public void m_8041_() {
			super.m_8041_();
			// m_21561_(false) and the m_26573_ call on navigation run only when no target is left;
			// attacking state and timer are reset either way, and -1 makes the next m_8037_ begin
			// at 0.
			if (this.f_25540_.m_5448_() == null) {
				this.f_25540_.m_21561_(false);
				this.f_25540_.m_21573_().m_26573_();
			}
			entity.setAttackingState(0);
			attackTimer = -1;
		}

		/**
		 * Searches Monster instances in entity.m_20191_() grown by 3.0 and returns true at the
		 * first one for which isOnSameTeam is false; an empty list gives false.
		 */
		public boolean shouldExecute() {
			// Check for enemy entities nearby and determine if attack should be executed
			List<Monster> nearbyEntities = entity.f_19853_.m_45976_(Monster.class, entity.m_20191_().m_82400_(3.0));

			for (Monster nearbyEntity : nearbyEntities) {
					if (!entity.isOnSameTeam(nearbyEntity)) {
					return true; // Enemy nearby, start attack
				}
			}

			return false; // No enemy nearby, do not start attack
		}

		@Override
		public void m_8037_() {
			// With no target, the decrement below undoes this increment for any starting value of
			// 0 or more, so the timer holds; -1 becomes 0.
			attackTimer++;
			LivingEntity target = entity.m_5448_();
			if (target != null) {

				if (entity.m_5448_() != null) {
					// 30-tick cycle: approach, pick an attack, then deal the hit
					if (attackTimer % 30 == 5){
						// From a start at 0, the first approach comes on the 5th call, the choice
						// on the 10th and the hit on the 25th, repeating every 30 calls (35, 40,
						// 55).
						entity.m_21573_().m_5624_(entity.m_5448_(), 2);
					}
					if (attackTimer % 30 == 10){
						entity.m_21573_().m_5624_(entity.m_5448_(), 1.5);
						// State 2 needs m_20280_ to the target under 3.5 and m_188503_(5)
						// returning 0 or 1; otherwise state 1 is chosen together with a
						// MobEffectInstance of duration 20 and amplifier 1.
						if (entity.m_20280_(entity.m_5448_()) < 3.5 && entity.m_217043_().m_188503_(5) < 2) {
							entity.setAttackingState(2);
						} else {
							entity.setAttackingState(1);
							entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 1));
						}
					}
					// The hit lands only if m_20280_ is under 4.0 at step 25 of the cycle; a
					// target that moved away skips this cycle's hit.
					if (attackTimer % 30 == 25 && entity.m_20280_(entity.m_5448_()) < 4.0)  {
						// Damage is the f_22281_ attribute value plus getDamage(); with the base
						// 5.0 from prepareAttributes and getDamage() returning 2, the target takes
						// 7.
						entity.m_5448_().m_6469_(DamageSource.f_19318_, (float) entity.m_21133_(Attributes.f_22281_) + entity.getDamage());
						ItemStack sword = entity.inventory.m_8020_(0);
						// Food, experience and levelUp only follow when slot 0 passes both checks,
						// while the hit above happens regardless; m_188503_(6) + 5 gives 8 when
						// the call returns 3.
						if (!sword.m_41619_() && sword.m_41763_()) {
							sword.m_41622_(1, entity, brokenEntity -> {});
							if (entity.m_217043_().m_188501_() < 0.6) {
								entity.eatFood(1, 5);
							}
							entity.addExp(entity.f_19796_.m_188503_(6) + 5);
							entity.levelUp();
						}

					}
				}
			}else if (attackTimer > 0) {
				attackTimer--;
			}
		}
	}
}
