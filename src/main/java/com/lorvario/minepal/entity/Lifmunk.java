/*
 * Sets up a creature tagged "grass" that gets a random starting EXPERIENCE, six tasks and base
 * attributes, and animates through two GeckoLib controllers. Its inner combat goal caches the
 * mob's target. On each m_8037_ call it either closes in and strikes or, when the target is
 * farther than its breath range, launches a LargeFireball, and each branch has its own cooldown
 * counter. The goal sets attacking state 1, which predicate1 reads to play the attack clip while
 * predicate chooses sleep, walk or idle.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.ChopTask;
import com.lorvario.minepal.entity.ai.CraftingTask;
import com.lorvario.minepal.entity.ai.FarmTask;
import com.lorvario.minepal.entity.ai.HarvestTask;
import com.lorvario.minepal.entity.ai.MedicineTask;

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

public class Lifmunk extends Pal implements IAnimatable {
	private AnimationFactory factory = new AnimationFactory(this);

	public Lifmunk(EntityType<? extends Pal> entityType, Level level) {
		super(entityType, level);
		// If m_188503_(200) returns 57, EXPERIENCE starts at 157.
		this.f_19804_.m_135372_(EXPERIENCE, 100+this.f_19796_.m_188503_(200));
		this.f_19804_.m_135372_(ATTR, "grass");
	}

    @Override
    protected void m_8099_() {
        // super runs first so Pal's own goals stay; the six tasks below each get a distinct
        // integer from 1 to 6.
        super.m_8099_();
        this.f_21345_.m_25352_(6, new CraftingTask(this, 600));
        // Ranges 2 and 4 are later compared squared (4 and 16), and the cooldown 30 gives a melee
        // cooldown of (int)(30 * 0.5) = 15.
        this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this,  2, 4, 30));
        this.f_21345_.m_25352_(5, new MedicineTask(this, 1200));
        this.f_21345_.m_25352_(2, new ChopTask(this, 1.20D, 100));
        this.f_21345_.m_25352_(1, new FarmTask(this, 160));
        this.f_21345_.m_25352_(4, new HarvestTask(this, 180));
    }

	public static AttributeSupplier.Builder prepareAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 20.0D)
				.m_22268_(Attributes.f_22281_, 5.0D)
				.m_22268_(Attributes.f_22282_, 0.1D)
				.m_22268_(Attributes.f_22283_, 1.00D)
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22277_, 50.0D)
				.m_22268_(Attributes.f_22284_, 0.1D)
				.m_22268_(Attributes.f_22278_, 0.1D);
	}

	/**
	 * canSleep is tested before movement, so a sleeping Lifmunk that is pushed still shows sleep,
	 * held on its last frame; every path returns CONTINUE.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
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
		// The attack clip plays once (loop flag false) only while attacking state is 1, f_20890_
		// is false, m_21223_() is at least 0.01 and m_21224_() is false; otherwise nothing is set.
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
	 * Non-static, so fireBreath can spawn into Lifmunk.this.f_19853_; target is cached in m_8036_
	 * and reused unchanged by m_8045_ and m_8037_.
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
			return this.target != null && mob.m_6779_(target);
		}

		@Override
		public void m_8056_() {
			// Zeroing both counters makes the first action immediate on every start, whatever
			// cooldown was left from the last run.
			this.fireBreathCooldownCounter = 0;
			this.meleeAttackCooldownCounter = 0;
		}

		@Override
		public void m_8037_() {
			if (this.target != null) {
				double distance = mob.m_20275_(this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_());

				// distance is compared with the range squared, so it is a squared value: range 4
				// gives 16, and the melee check below uses meleeAttackRange squared.
				if (distance < fireBreathRange * fireBreathRange) {
					// Each counter only counts down while the target stays in its own branch, so a
					// target kept beyond range 4 freezes the melee counter. After a reset to 15
					// the counter runs down over 15 calls and acts on the 16th.
					if (meleeAttackCooldownCounter <= 0) {
						// Attack perform when close enough to the target
						mob.setAttackingState(1);
						// Attacking state 1 is set even when the mob only paths closer at speed
						// 2.0, and that approach step still uses up the cooldown.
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
					// With a cooldown of 30, one fireball leaves per 31 out-of-range calls.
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
			// The aim vector runs from a launch point 4 units along direction and half a unit
			// above m_20227_(0.5), to the target's x, m_20227_(0.5) height and z.
			double dx = this.target.m_20185_() - (this.mob.m_20185_() + direction.f_82479_ * 4.0D);
			double dy = this.target.m_20227_(0.5D) - (0.5D + this.mob.m_20227_(0.5D));
			double dz = this.target.m_20189_() - (this.mob.m_20189_() + direction.f_82481_ * 4.0D);
			if (!this.mob.m_20067_()) {
				// The level event with id 1016 is sent only when m_20067_() is false.
				Lifmunk.this.f_19853_.m_5898_(null, 1016, this.mob.m_20183_(), 0);
			}
			LargeFireball largeFireballEntity = new LargeFireball(Lifmunk.this.f_19853_, this.mob, dx, dy, dz, 0);
			largeFireballEntity.m_6034_(this.mob.m_20185_() + direction.f_82479_ * 4.0D, this.mob.m_20227_(0.5D) + 0.5D, largeFireballEntity.m_20189_() + direction.f_82481_ * 4.0D);
			Lifmunk.this.f_19853_.m_7967_(largeFireballEntity);
		}
	}
}
