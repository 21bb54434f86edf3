/*
 * Builds a creature tagged "neutral" with a random starting EXPERIENCE, a milking task beside its
 * combat goal, and two GeckoLib animation controllers. The inner goal keeps the target it found in
 * m_8036_. On each m_8037_ call, a target within range 4 is struck or approached and one farther
 * away draws a LargeFireball, on cooldown counters of 15 and 30. Setting attacking state 1 is what
 * lets predicate1 play the attack clip.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.MilkTask;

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

public class Mozzarina extends Pal implements IAnimatable {
	private AnimationFactory factory = new AnimationFactory(this);

	public Mozzarina(EntityType<? extends Pal> entityType, Level level) {
		super(entityType, level);
		// A return of 120 from m_188503_(200) gives a starting EXPERIENCE of 220.
		this.f_19804_.m_135372_(EXPERIENCE, 100+this.f_19796_.m_188503_(200));
		this.f_19804_.m_135372_(ATTR, "neutral");
	}

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Besides Pal's own goals only these two are added; the combat goal's arguments mean
        // squared ranges of 4 and 16 and a melee cooldown of 15.
        this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this,  2, 4, 30));
        this.f_21345_.m_25352_(2, new MilkTask(this, 600));
    }

	public static AttributeSupplier.Builder prepareAttributes() {
		// Starts from Mob.m_21552_() and overrides eight attributes, the first at 25.0; being
		// static, it needs no Mozzarina instance.
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 25.0D)
				.m_22268_(Attributes.f_22281_, 5.0D)
				.m_22268_(Attributes.f_22282_, 0.1D)
				.m_22268_(Attributes.f_22283_, 1.00D)
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22277_, 50.0D)
				.m_22268_(Attributes.f_22284_, 0.1D)
				.m_22268_(Attributes.f_22278_, 0.1D);
	}


	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Sleep wins over walk and idle because canSleep is checked first; only sleep holds on its
		// last frame, the others loop.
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

	private <E extends IAnimatable> PlayState predicate1(AnimationEvent<E> event) {
		// The one-shot attack clip needs attacking state 1 plus f_20890_ false, m_21223_() at
		// least 0.01 and m_21224_() false; if any of these fails, no clip is set but CONTINUE is
		// still returned.
		if (this.getAttackingState() == 1 && (!this.f_20890_ && !(this.m_21223_() < 0.01) && !(this.m_21224_()))) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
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
	 * Inner, non-static goal: the fireball is spawned into Mozzarina.this.f_19853_, so an instance
	 * belongs to the Mozzarina that built it.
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
			// Truncating cast: a cooldown of 30 gives 15, and 31 gives 15 too.
			this.meleeAttackCooldown = (int) (fireBreathCooldown * 0.5);
			this.meleeAttackCooldownCounter = 0;
		}

		@Override
		public boolean m_8036_() {
			this.target = mob.m_5448_();
			return this.target != null && mob.m_6779_(target);
		}

		@Override
		public boolean m_8045_() {
			// No fresh lookup here: the target cached by m_8036_ is checked again, so a new target
			// is only picked up the next time m_8036_ runs.
			return this.target != null && mob.m_6779_(target);
		}

		@Override
		public void m_8056_() {
			// Counters go to 0 so the goal acts on its first m_8037_ call after each start.
			this.fireBreathCooldownCounter = 0;
			this.meleeAttackCooldownCounter = 0;
		}

		@Override
		public void m_8037_() {
			if (this.target != null) {
				double distance = mob.m_20275_(this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_());

				// Squared comparison: range 4 gives 16, and the melee check uses
				// meleeAttackRange squared.
				if (distance < fireBreathRange * fireBreathRange) {
					// The melee counter only ticks down while the target is inside range 4 and the
					// fireball counter only while it is outside, so neither recovers while the
					// other branch runs.
					if (meleeAttackCooldownCounter <= 0) {
						// Attack perform when close enough to the target
						mob.setAttackingState(1);
						if (distance < meleeAttackRange * meleeAttackRange) {
							meleeAttack();
						} else {
							// Move towards the target
							mob.m_21573_().m_5624_(this.target, 2.0D);
						}
						meleeAttackCooldownCounter = meleeAttackCooldown;
					} else {
						meleeAttackCooldownCounter--;
					}
				} else {
					// Reset to 30 after a shot, the counter needs 30 decrements and acts on the
					// 31st out-of-range call.
					if (fireBreathCooldownCounter <= 0) {
						fireBreath();
						fireBreathCooldownCounter = fireBreathCooldown;
					} else {
						fireBreathCooldownCounter--;
					}
				}
			}
		}

		private void meleeAttack() {
			// Perform melee attack towards target
			mob.m_7327_(target);
		}

		private void fireBreath() {
			Vec3 direction = this.mob.m_20252_(1.0F);
			// Aim runs from a launch point 4 units along m_20252_(1.0F) and 0.5 above the mob's
			// m_20227_(0.5), to the target's x, m_20227_(0.5) height and z.
			double dx = this.target.m_20185_() - (this.mob.m_20185_() + direction.f_82479_ * 4.0D);
			double dy = this.target.m_20227_(0.5D) - (0.5D + this.mob.m_20227_(0.5D));
			double dz = this.target.m_20189_() - (this.mob.m_20189_() + direction.f_82481_ * 4.0D);
			if (!this.mob.m_20067_()) {
				Mozzarina.this.f_19853_.m_5898_(null, 1016, this.mob.m_20183_(), 0);
			}
			// The heading comes from the constructor's dx, dy, dz; m_6034_ sets the position
			// before m_7967_ receives the fireball.
			LargeFireball largeFireballEntity = new LargeFireball(Mozzarina.this.f_19853_, this.mob, dx, dy, dz, 0);
			largeFireballEntity.m_6034_(this.mob.m_20185_() + direction.f_82479_ * 4.0D, this.mob.m_20227_(0.5D) + 0.5D, largeFireballEntity.m_20189_() + direction.f_82481_ * 4.0D);
			Mozzarina.this.f_19853_.m_7967_(largeFireballEntity);
		}
	}
}
