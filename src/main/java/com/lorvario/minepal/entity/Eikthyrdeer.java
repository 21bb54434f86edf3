/*
 * Defines a rideable pal that animates through two GeckoLib controllers and fights through an
 * inner melee task. The rush flag is shared state: the task sets it when it picks its charge
 * attack, and the movement predicate then plays run, until the task's m_8041_ clears it. The task
 * runs on a 30-tick cycle. It picks either a close special attack, which can fire a Bullet, or a
 * charge, which damages nearby untamed Pals through hurt. Both attacks feed eatFood, addExp and
 * levelUp. m_7023_ turns a rider's input into movement, and m_6688_ supplies that rider.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.container.PalContainer;
import com.lorvario.minepal.entity.ai.ChopTask;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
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

public class Eikthyrdeer extends RidePal implements IAnimatable{
	/**
	 * Holds this instance's GeckoLib animation state and is returned by getFactory.
	 */
	private AnimationFactory factory = new AnimationFactory(this);
	/**
	 * Set by AttackOwnerTargetTask when it picks the charge attack and cleared in its m_8041_;
	 * while true, predicate plays run instead of walk or idle.
	 */
	private boolean rush;
	
	public Eikthyrdeer(EntityType<? extends Pal> type, Level worldIn) {
		super(type, worldIn);
    	this.f_19804_.m_135372_(ATTR, "neutral");
	}

    /**
     * Keeps the goals added by super.m_8099_ and adds ChopTask(this, 2, 100) under 4 and the inner
     * melee task under 3 on f_21345_.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(4, new ChopTask(this, 2, 100));
        this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2.0D));
    }
    
    /**
     * The 0.26 given for f_22279_ is the value that m_7023_ scales by 1.2 while the pal is ridden.
     */
    public static AttributeSupplier.Builder prepareAttributes()
    {
    	return Mob.m_21552_().m_22268_(Attributes.f_22276_, 60)
                .m_22268_(Attributes.f_22281_,7)
                .m_22268_(Attributes.f_22282_, 0.3)
                .m_22268_(Attributes.f_22283_, 1)
                .m_22268_(Attributes.f_22279_, 0.26f)
        		.m_22268_(Attributes.f_22277_,50)
                .m_22268_(Attributes.f_22284_, 0.4)
                .m_22268_(Attributes.f_22278_, 0.7);
    }
    
    /**
     * With rush off and no passenger it plays walk while moving and idle otherwise. When rushing
     * or ridden it plays run only while moving; otherwise it leaves the controller's current
     * animation in place.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if(rush == false && this.m_6688_() == null) {
	    	if (event.isMoving()) {
	    		event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
	    		return PlayState.CONTINUE;
	    	}
	    	event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
	    	return PlayState.CONTINUE;
    	}else {
	    	if(event.isMoving()) {
	    		event.getController().setAnimation(new AnimationBuilder().addAnimation("run",ILoopType.EDefaultLoopTypes.LOOP));
	    		return PlayState.CONTINUE;
	    	}
    	}
    	return PlayState.CONTINUE;
    }
    
    /**
     * Attacking state 1 gives attack and a STATE value of 2 gives special_attack, both as one-shot
     * animations. Both also require f_20890_ false, m_21223_ of at least 0.01 and m_21224_ false;
     * in every other case the controller keeps its current animation.
     */
    private <E extends IAnimatable> PlayState predicate1(AnimationEvent<E> event) {
    	if(getAttackingState() == 1 && this.f_20890_ == false && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
    		event.getController().setAnimation(new AnimationBuilder().addAnimation("attack",false));
    		return PlayState.CONTINUE;
    	}else if(f_19804_.m_135370_(STATE) == 2 && this.f_20890_ == false && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
    		event.getController().setAnimation(new AnimationBuilder().addAnimation("special_attack",false));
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
     * Builds a menu for this entity from its m_19879_ value through PalContainer.create.
     */
    private MenuProvider getGuiProvider() {
		return PalContainer.create(this.m_19879_());
	}
    
    @Override
    public void m_7023_(Vec3 dir) {
        // With the 0.26 base from prepareAttributes this gives 0.26 * 1.2 = 0.312.
        float speed = (float) this.m_21133_(Attributes.f_22279_) * 1.2F;
    	LivingEntity rider = (LivingEntity)m_6688_();
        if (this.canBeControlledByRider() && rider != null)
        {
            double deltaX = dir.f_82479_;
            double deltaY = dir.f_82480_;
            // Sum of both input magnitudes capped at 1, e.g. 0.98 and 0.98 give 1.0; it is never
            // negative.
            double deltaZ = Math.min(Math.abs(rider.f_20902_) + Math.abs(rider.f_20900_), 1.0F);
            float yaw = rider.f_20885_;
            
            if (deltaZ > 0.0D)
            {
                // Adds the angle of the rider's two input values, converted from radians to
                // degrees and shifted by 90, so sideways or diagonal input turns the mount.
                yaw += (float) Mth.m_14136_(rider.f_20902_, rider.f_20900_) * (180F / (float) Math.PI) - 90;
            }
            
            this.f_20885_ = yaw;
            // Pitch is the rider's m_146909_ scaled by 0.68.
            this.m_146926_(rider.m_146909_() * 0.68F);
            this.m_146922_(Mth.m_14094_(this.f_20885_, this.m_146908_(), 4.0F));

  
            // Only when m_6109_ is true are the rebuilt vector and the speed used. Otherwise a
            // Player rider takes the early return below, which zeroes velocity and skips
            // super.m_7023_.
            if (this.m_6109_())
            {
                if (rider.f_20899_)
                {
                    this.liftOff();
                }
                
                dir = new Vec3(deltaX, deltaY, deltaZ);
                this.m_7910_(speed);
            }
            else if (rider instanceof Player)
            {
                this.m_21043_(this, true);
                this.m_20256_(Vec3.f_82478_);
                return;
            }
        }
        super.m_7023_(dir);
    }
    
    @Override
    public boolean canBeControlledByRider()
    {
        return true;
    }
    
    @Override
    public Entity m_6688_()
    {
        List<Entity> list = this.m_20197_();
        // Only the first entry of m_20197_ counts as the rider, and the result is null when the
        // list is empty; both predicate and m_7023_ test for that null.
        return list.isEmpty() ? null : list.get(0);
    }
    
    @Override
    public void liftOff()
    {
        if (this.m_20096_())
        {
        	this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.3D, 0.0D));
            this.m_6135_();
        }
    }
	
	/**
	 * Melee task that works on a 30-tick cycle. It starts only with a target, a SwordItem in
	 * inventory slot 0 and canSleep false.
	 */
	private static class AttackOwnerTargetTask extends MeleeAttackGoal {
		private final Eikthyrdeer entity;
		/**
		 * Counts ticks in m_8037_; the phase within each 30-tick cycle is attackTimer % 30.
		 */
		protected int attackTimer = 0;

		public AttackOwnerTargetTask(Eikthyrdeer entity, double moveSpeed) {
			super(entity, moveSpeed,true);
			this.entity = entity;
		}

		public boolean m_8036_() {
			return  !entity.canSleep && entity.m_5448_() != null &&
					this.entity.inventory.m_8020_(0).m_41720_()instanceof SwordItem;
		}

		@Override
		public void m_8056_() {
			// m_21561_(true) and consumeFood run once each time the task starts, not once per
			// strike.
			super.m_8056_();
			this.entity.m_21561_(true);
			entity.consumeFood();
		}

		@Override
		public void m_8041_() {
			// Navigation is stopped and m_21561_ is cleared only if no target is left; the attack
			// state, timer and rush flag are reset in every case.
			super.m_8041_();
			if(this.f_25540_.m_5448_() == null) {
				this.f_25540_.m_21561_(false);
				this.f_25540_.m_21573_().m_26573_();
			}
			entity.setAttackingState(0);
			// Starts at -1 so that the first increment in m_8037_ after a restart gives 0 and the
			// cycle begins from its start.
			attackTimer = -1;
			entity.rush = false;
		}

		
		/**
		 * Returns true if any Monster inside the bounding box grown by 3 is not on the same team
		 * by isOnSameTeam; an empty list gives false.
		 */
		public boolean shouldExecute() {
			List<Monster> monsters = this.entity.f_19853_.m_45976_(Monster.class, this.entity.m_20191_().m_82400_(3));
			for(Monster monster : monsters) {
				if (!this.entity.isOnSameTeam(monster)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public void m_8037_() {
			// Each 30-tick cycle: at phase 5 it moves toward the target at 2.0, at phase 10 it
			// moves at 1.5 and picks the attack, and at phase 25 it delivers that attack.
			this.attackTimer++;
			LivingEntity livingEntity = this.entity.m_5448_();
			if (livingEntity != null) {

				if (this.entity.m_5448_() != null) {

					if (attackTimer % 30 == 5) {
						entity.m_21573_().m_5624_(entity.m_5448_(), 2.0D);
					}

					if (attackTimer % 30 == 10) {
						entity.m_21573_().m_5624_(entity.m_5448_(), 1.5D);
						// A value below 1.5 picks the special attack (state 2). Anything else
						// picks state 1, turns rush on and applies MobEffects.f_19596_ for 20
						// ticks at amplifier 1.
						if(entity.m_20280_(entity.m_5448_()) < 1.5) {
							entity.setAttackingState(2);
						} else {
							entity.setAttackingState(1);
							entity.rush = true;
							this.entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 1));
						}
					}

					if (attackTimer % 30 == 25) {

						if (entity.getAttackingState() == 1) {

							// The state 1 strike passes every entity in the box grown by 1.5 that
							// matches EntitySelector.f_20406_ to hurt, which filters them further.
							this.entity.hurt(this.entity.f_19853_.m_6249_(this.entity, this.entity.m_20191_().m_82400_(1.5F), EntitySelector.f_20406_));
							ItemStack tool = entity.inventory.m_8020_(0);
						    // Wear, food and experience apply only when slot 0 holds a non-empty
						    // stack for which m_41763_ is true; the callback given to m_41622_
						    // does nothing.
						    if(!tool.m_41619_()) {
						    	if (tool.m_41763_()) {
						    		tool.m_41622_(1, this.entity, entity -> {
						    			});
				                    // Food is gained when m_188501_ is below 0.8 here, against 0.4
				                    // after a bullet.
				                    if(entity.m_217043_().m_188501_() < 0.8F) {
				                        entity.eatFood(1, 5);
			            	    	}
				                    entity.addExp(entity.m_217043_().m_188503_(6) + 5);
					            	entity.levelUp();
						    	}
							}
						    
						}

						// State 2 fires only if m_20280_ to the target has reached 2 by phase 25.
						// It was chosen at phase 10 with a value below 1.5, so the target must
						// have moved away in between.
						if(entity.getAttackingState() == 2 && this.entity.m_20280_(entity.m_5448_()) >= 2) {
							Bullet bullet = new Bullet(this.entity.f_19853_,this.entity,8,10,0.05, 2);
							bullet.m_216990_(SoundEvents.f_11933_);
							double dx = this.entity.m_5448_().m_20182_().f_82479_ - this.entity.m_20185_();
							double dy = this.entity.m_5448_().m_20182_().f_82480_ - this.entity.m_20186_();
							double dz = this.entity.m_5448_().m_20182_().f_82481_ - this.entity.m_20189_();
							// Each offset is divided by the length to give a unit direction, e.g.
							// dx 3, dy 4, dz 0 gives (0.6, 0.8, 0). m_6686_ then launches the
							// bullet with 2.0 and 0.0.
							double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
							bullet.m_6686_(dx/distance, dy/distance, dz/distance, 2.0F, 0.0F);
							this.entity.f_19853_.m_7967_(bullet);
							if(entity.m_217043_().m_188501_() < 0.4F) {
				                entity.eatFood(1, 5);
		            	    }
		                    entity.addExp(entity.m_217043_().m_188503_(6) + 5);
			         		entity.levelUp();
						}

					}

				}

			} else {
				// With no target the timer winds back one per tick toward 0 instead of moving the
				// cycle forward.
				if(this.attackTimer > 0) {
					this.attackTimer --;
				}
			}
		}
	}
	
	@Override
    public double m_6048_()
    {
        // The passenger offset is m_20206_ minus 0.175.
        return (double)this.m_20206_() - 0.175F;
    }
	
	/**
	 * Only untamed Pals take damage; Players, non-living entities, tamed Pals and other living
	 * entities are skipped. Each hit deals 7 plus getDamage and calls m_19970_, and when
	 * m_188503_(10) is above 8 an m_188501_ value is also passed to m_5634_.
	 */
	private void hurt(List<Entity> entitiesWithinAABB) {
		for (Entity entity : entitiesWithinAABB) {
			if (entity instanceof LivingEntity && !(entity instanceof Player)) {
				if(entity instanceof Pal) {
					if(((Pal)entity).getIsTamed() == false) {
						entity.m_6469_(DamageSource.m_19370_(this), 7.0F + this.getDamage());
					    this.m_19970_(this, entity);

					    if(f_19796_.m_188503_(10) > 8) {
					    	this.m_5634_(f_19796_.m_188501_());
					    }
					}
				}
			}
		}
	}

}
