/*
 * Chillet is a ridable pal that carries the "icedragon" attribute and adds a freeze task and a
 * two-range attack task to its goals. It drives two GeckoLib animation controllers from its own
 * state. The attack task takes its target from the mob. On each m_8037_ call it either closes in
 * for melee or, in a narrow band just outside that range, sends out a line of particles and
 * applies damage and an effect to the target. The task writes attacking state 1 on the mob, and
 * predicate1 reads that value to choose the "attack" clip, so the task and the second controller
 * share it.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.FreezeTask;
import com.lorvario.minepal.init.SoundInit;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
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

public class Chillet extends RidePal implements IAnimatable {


	public Chillet(EntityType<? extends Pal> type, Level worldIn) {
		super(type, worldIn);
		// Stores "icedragon" under ATTR in f_19804_ right after the parent constructor, so each
		// Chillet starts with it.
		this.f_19804_.m_135372_(ATTR, "icedragon");
	}

	@Override
	protected void m_8099_() {
		// The parent runs first so its tasks stay registered; the two tasks below join them in
		// f_21345_.
		super.m_8099_();

		this.f_21345_.m_25352_(4, new FreezeTask(this, 100));
		// Arguments are melee range 2.0, breath range 4.0 and breath cooldown 30; the constructor
		// derives a melee cooldown of 15 from the 30.
		this.f_21345_.m_25352_(3, new Chillet.AttackOwnerTargetTask( this, 2.0D, 4.0D, 30));
	}

  
  @Override
  protected void playTouchSound() {
	  this.m_5496_(SoundInit.ENTITY_CHILLET_TOUCH.get(), 1.0F, 1.0F);
  }	


  	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {

  		// The checks run in a fixed order: sleeping outranks touching, touching outranks walking,
  		// and idle is the fallback when none apply.
  		if(canSleep) {
  			event.getController().setAnimation(new AnimationBuilder().addAnimation("sleep", ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME));
  			return PlayState.CONTINUE;
  		}
  		
  		if(getIsTouching()>0) {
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
  	private <E extends IAnimatable> PlayState predicate1(AnimationEvent<E> event) {
  			
  			// Both one-shot clips also need the f_20890_, m_21223_ and m_21224_ guards to pass. If
  			// neither branch matches, no new animation is set but CONTINUE is still returned.
  			if(getAttackingState()==1 && !this.f_20890_ && this.m_21223_() >= 0.01 && !this.m_21224_()) {

  				event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
  				return PlayState.CONTINUE;
  			}
  			
  			// This branch is tested after attacking state 1, so state 1 wins when both hold.
  			if(this.f_19804_.m_135370_(STATE)==2 && !this.f_20890_ && this.m_21223_() >= 0.01 && !this.m_21224_()) {

  				event.getController().setAnimation(new AnimationBuilder().addAnimation("special_attack", false));
  				return PlayState.CONTINUE;
  			}
  			
  			return PlayState.CONTINUE;
  	}	
  	

  	@Override
  	public void registerControllers(AnimationData data) {
  		// The two controllers run side by side, one for the body loop and one for attack clips,
  		// and both use 0 as the transition length.
  		data.addAnimationController(new AnimationController(this, "controller",0, this::predicate));
  		data.addAnimationController(new AnimationController(this, "controller1",0, this::predicate1));

	  }
  	
  	/**
  	 * This is an inner goal with its own cached target and two cooldown counters. Each counter
  	 * counts m_8037_ calls and only runs down while the target sits in that counter's own distance
  	 * band.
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

  	    public AttackOwnerTargetTask(Pal mob, double meleeAttackRange, double fireBreathRange, int fireBreathCooldown)   {
  	        this.mob = mob;
  	        this.meleeAttackRange = meleeAttackRange;
  	        this.fireBreathRange = fireBreathRange;
  	        this.fireBreathCooldown = fireBreathCooldown;
  	        this.fireBreathCooldownCounter = 0;
  	        // The melee cooldown is half the breath cooldown, truncated: 30 gives 15, and 31 also
  	        // gives 15.
  	        this.meleeAttackCooldown = (int) (fireBreathCooldown * 0.5);
  	        this.meleeAttackCooldownCounter = 0;
  	    }

  	    @Override
  	    public boolean m_8036_() {
  	        // The target is captured only here. m_8045_ re-checks this cached reference, so a new
  	        // value from mob.m_5448_() is not picked up until m_8036_ runs again.
  	        this.target = mob.m_5448_();
  	        return this.target != null && mob.m_6779_(target);
  	    }

  	    @Override
  	    public boolean m_8045_() {
  	        return this.target != null && mob.m_6779_(target);
  	    }

  	    @Override
  	    public void m_8056_() {
  	        // Zeroing both counters lets the first eligible m_8037_ call act at once.
  	        this.fireBreathCooldownCounter = 0;
  	        this.meleeAttackCooldownCounter = 0;
  	    }

  	    @Override
  	    public void m_8041_() {
				// Returning the mob to 0 stops predicate1 from choosing the "attack" clip after
				// the task ends.
				mob.setAttackingState(0);
  	    }

  	    @Override
  	    public void m_8037_() {
  	        if (this.target != null) {
  	            double distance = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
  	            // With the registered values, a squared distance of 9 is under 16, so the melee
  	            // branch runs. A value of 20 falls in the breath band from 16 to 24, and at 30
  	            // neither branch runs and neither counter moves.
  	            if (distance < this.fireBreathRange * this.fireBreathRange) {
  	                if (this.meleeAttackCooldownCounter <= 0) {
  	                    mob.setAttackingState(1);
  	                    // meleeAttackRange is squared too, 2 blocks for 2.0. Farther in, the mob only paths
  	                    // toward the target.
  	                    if (distance < this.meleeAttackRange * this.meleeAttackRange) {
  	                        meleeAttack();
  	                    } else {
  	                        mob.m_21573_().m_5624_(target, 2);
  	                    }
  	                    // The counter resets after a path request as well as after a hit, so with
  	                    // a cooldown of 15 either happens only once every 16 calls.
  	                    this.meleeAttackCooldownCounter = this.meleeAttackCooldown;
  	                } else {
  	                    this.meleeAttackCooldownCounter--;
  	                }
  	            } else if (distance >= this.fireBreathRange * this.fireBreathRange && distance < this.fireBreathRange * this.fireBreathRange + 8.0) {
  	                if (this.fireBreathCooldownCounter <= 0) {
  	                    mob.setAttackingState(2);
  	                    fireBreath();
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
  	        // The ray starts 1.6 above the mob's position and points at target.m_146892_().
  	        Vec3 origin = mob.m_20182_().m_82520_(0.0D, 1.6F, 0.0D);
  	        Vec3 toTarget = target.m_146892_().m_82546_(origin);
  	        Vec3 direction = toTarget.m_82541_();
  	
  	        // The loop steps one block at a time and runs six steps past Mth.m_14107_ of the
  	        // length. If that returns 4, i goes from 1 to 10 and the last particle lands 10 blocks
  	        // from the origin, past the target.
  	        for(int i = 1; i < Mth.m_14107_(toTarget.m_82553_()) + 7; ++i) {
  	            Vec3 point = origin.m_82549_(direction.m_82490_(i));
  	            // The client-side flag check guards the cast to ServerLevel; when the flag is set,
  	            // no particles are sent.
  	            if(!mob.f_19853_.f_46443_) {
  	                ((ServerLevel)mob.f_19853_).m_8767_(ParticleTypes.f_123809_, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
  	            }
  	        }
  	
  	        mob.m_5496_(SoundEvents.f_12540_, 3.0f, 1.0F);
  	        // Damage scales with the target's own m_21233_ value, so a value of 20 gives 3.0.
  	        target.m_6469_(DamageSource.m_216876_(mob), target.m_21233_()*0.15f);
  	        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
  	    }
  	  }
}
