/*
 * Depresso is a dark pal that carries the "dark" attribute, gets a random experience value and
 * adds crafting, mining and a two-range attack task to its goals. The attack task takes its target
 * from the mob, then melees or paths when close and launches a LargeFireball from farther out. The
 * fireball is aimed from a point ahead of the mob. One controller picks sleep, walk or idle, and a
 * second plays "attack" whenever the attacking state is 1. The task sets that value to 1 and never
 * clears it itself.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.CraftingTask;
import com.lorvario.minepal.entity.ai.MineTask;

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

public class Depresso extends DarkPal implements IAnimatable {

	public Depresso(EntityType<? extends DarkPal> type, Level worldIn) {
		super(type, worldIn);
		// Experience is 100 plus a random draw bounded by 200, fixed per instance at construction.
		this.f_19804_.m_135372_(EXPERIENCE, 100+this.f_19796_.m_188503_(200));
		this.f_19804_.m_135372_(ATTR, "dark");
	}


	@Override
	protected void m_8099_() {
		super.m_8099_();
		
		this.f_21345_.m_25352_(5, new CraftingTask(this, 600));
		// Same arguments as the Chillet attack task: melee threshold 4 squared, breath threshold
		// 16 squared, ranged cooldown 30 and melee cooldown 15.
		this.f_21345_.m_25352_(3, new Depresso.AttackOwnerTargetTask( this, 2.0D, 4.0D, 30));
		this.f_21345_.m_25352_(2, new MineTask(this,300,40));

	}
	/**
	 * Starts from the Mob.m_21552_() defaults and sets eight attribute values on the returned
	 * builder.
	 */
	public static AttributeSupplier.Builder prepareAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 30.0D)
				.m_22268_(Attributes.f_22281_, 6.0D)
				.m_22268_(Attributes.f_22282_, 0.1D)
				.m_22268_(Attributes.f_22283_, 1.0D)
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22277_, 50.0D)
				.m_22268_(Attributes.f_22284_, 0.3D)
				.m_22268_(Attributes.f_22278_, 0.1D);
	}

	/**
	 * One factory per entity, created with this and handed out by getFactory.
	 */
	private AnimationFactory factory = new AnimationFactory(this);

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {

		// There is no touch branch here, so the order is sleep, then walk, then idle.
		if(canSleep) {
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
		
		// Only attacking state 1 sets a clip; any other state leaves this controller without a new
		// animation while still returning CONTINUE.
		if(getAttackingState()==1 && !this.f_20890_ && this.m_21223_() >= 0.01 && !this.m_21224_()) {

			event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
			return PlayState.CONTINUE;
		}
		
		return PlayState.CONTINUE;
	}	
	

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController(this, "controller",0, this::predicate));
		data.addAnimationController(new AnimationController(this, "controller1",0, this::predicate1));
	}
	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

  	/**
  	 * An inner goal shaped like the Chillet one. It has no m_8041_ override, so this class never
  	 * returns the attacking state to 0 when it stops.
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
  	        this.meleeAttackCooldown = (int) (fireBreathCooldown * 0.5);
  	        this.meleeAttackCooldownCounter = 0;
  	    }

  	    @Override
  	    public boolean m_8036_() {
  	        // The target is cached here and only refreshed when m_8036_ runs again.
  	        this.target = mob.m_5448_();
  	        return this.target != null && mob.m_6779_(target);
  	    }

  	    @Override
  	    public boolean m_8045_() {
  	        return this.target != null && mob.m_6779_(target);
  	    }

  	    @Override
  	    public void m_8056_() {
  	        // Zeroing both counters lets the first eligible call act at once.
  	        this.fireBreathCooldownCounter = 0;
  	        this.meleeAttackCooldownCounter = 0;
  	    }

  	    @Override
  	    public void m_8037_() {
  	        if (this.target != null) {
  	            // distance is squared: a range of 4.0 gives 16 and the melee check uses
  	            // meleeAttackRange squared.
  	            double distance = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
  	            if (distance < this.fireBreathRange * this.fireBreathRange) {
  	                if (this.meleeAttackCooldownCounter <= 0) {
  	              			mob.setAttackingState(1);
  	                    // Whether it hits or only requests a path, the counter resets to 15, so
  	                    // this branch acts once every 16 calls.
  	                    if (distance < this.meleeAttackRange * this.meleeAttackRange) {
  	                        meleeAttack();
  	                    } else {
  	                        mob.m_21573_().m_5624_(target, 2);
  	                    }
  	                    this.meleeAttackCooldownCounter = this.meleeAttackCooldown;
  	                } else {
  	                    this.meleeAttackCooldownCounter--;
  	                }
  	            } else if (distance >= this.fireBreathRange * this.fireBreathRange && distance < 60.0 * 60.0) {
  	                if (this.fireBreathCooldownCounter <= 0) {  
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
  	        // The launch point is 4 blocks ahead along the direction's x and z. dx, dy and dz run
  	        // from that point to the target, with dy measured from 0.5 above mob.m_20227_(0.5D).
  	        Vec3 direction = mob.m_20252_(1.0F);
  	        double dx = target.m_20185_() - (mob.m_20185_() + direction.f_82479_ * 4.0D);
  	        double dy = target.m_20227_(0.5D) - (0.5D + mob.m_20227_(0.5D));
  	        double dz = target.m_20189_() - (mob.m_20189_() + direction.f_82481_ * 4.0D);
  	        // The level event is sent only when m_20067_() is false; the fireball is spawned
  	        // either way.
  	        if (!mob.m_20067_()) {
  	            Depresso.this.f_19853_.m_5898_(null, 1016, mob.m_20183_(), 0);
  	        }

  	        // The fireball is built in Depresso.this.f_19853_, the enclosing entity's level, with
  	        // mob and the offsets passed in.
  	        LargeFireball largefireballentity = new LargeFireball(Depresso.this.f_19853_, mob, dx, dy, dz, 0);
  	        // m_6034_ runs before m_7967_, so the fireball is already at its launch point when it
  	        // enters the level.
  	        largefireballentity.m_6034_(mob.m_20185_() + direction.f_82479_ * 4.0D, mob.m_20227_(0.5D) + 0.5D, largefireballentity.m_20189_() + direction.f_82481_ * 4.0D);
  	        Depresso.this.f_19853_.m_7967_(largefireballentity);
  	    }

  	}
}
