/*
 * YouYou is a Pal with GeckoLib animations and three extra goals: CraftingTask, a melee goal that
 * runs while slot 0 holds a SwordItem, and a goal that adds Items.f_41870_ stacks while slot 0
 * holds a ShearsItem. Both tool goals charge wear to m_8020_(0) and, when it can take wear, reward
 * the entity through eatFood, addExp and levelUp. The melee goal sets an attacking state that
 * attackPredicate turns into a clip. Meanwhile predicate picks the body clip from canSleep,
 * getIsTouching() and movement.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.CraftingTask;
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
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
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

public class YouYou extends Pal implements IAnimatable {
	private AnimationFactory factory = new AnimationFactory(this);
	
	public YouYou(EntityType<? extends Pal> entityType, Level level) {
		super(entityType, level);
		this.f_19804_.m_135372_(EXPERIENCE, 100 + this.f_19796_.m_188503_(200));
		this.f_19804_.m_135372_(ATTR, "neutral");
	}
	
	@Override
	protected void m_8099_() {
		super.m_8099_();

		// These are added after super.m_8099_(), so they join whatever goals that call registered.
		this.f_21345_.m_25352_(5, new CraftingTask(this, 600));
		this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2.0));
		this.f_21345_.m_25352_(2, new ShearGoal(this));
	}
	
	public static AttributeSupplier.Builder prepareAttributes() { 
		// The f_22281_ value of 5.0 is the base that the melee goal reads back through m_21133_
		// and adds to getDamage() on each hit.
		return Mob.m_21552_()
			.m_22268_(Attributes.f_22276_, 20.0f)
			.m_22268_(Attributes.f_22281_, 5.0f)
			.m_22268_(Attributes.f_22282_, 0.1D)
			.m_22268_(Attributes.f_22283_, 1.2f)
			.m_22268_(Attributes.f_22279_, 0.15f)
			.m_22268_(Attributes.f_22277_, 50.0f)
			.m_22268_(Attributes.f_22284_, 0.0D)
			.m_22268_(Attributes.f_22278_, 0.1D);
	}
	
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// The order of checks sets precedence: sleep beats touch, touch beats walk, and idle is
		// the fallback. For example, a moving entity with getIsTouching() at 1 plays touch, not
		// walk. Every branch returns CONTINUE.
		if (canSleep) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("sleep", ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME));
			return PlayState.CONTINUE;
		} else if (this.getIsTouching() > 0) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("touch", ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME));
			return PlayState.CONTINUE;
		} else if (event.isMoving()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}
		event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
		return PlayState.CONTINUE;
	}
	
	private <E extends IAnimatable> PlayState attackPredicate(AnimationEvent<E> event) {
		// Both attack clips play once, and only while f_20890_ is false, m_21223_() is at least
		// 0.01 and m_21224_() is false. State 1 comes from getAttackingState() and state 2 from
		// STATE read directly.
		if (this.getAttackingState() == 1 && !f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
			return PlayState.CONTINUE;
		} else if (this.f_19804_.m_135370_(STATE) == 2 && !f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("special_attack", false));
			return PlayState.CONTINUE;
		}
		return PlayState.CONTINUE;
	}
	
	@Override
	public void registerControllers(AnimationData data) {
		// With two controllers, predicate and attackPredicate choose their clips independently, so
		// the attack clip is picked apart from the body clip.
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
		data.addAnimationController(new AnimationController(this, "controller1", 0, this::attackPredicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
	
    /**
     * m_8037_ here does not call super, so approach, attack state and damage all follow
     * attackTimer rather than the parent's timing.
     */
    private static class AttackOwnerTargetTask extends MeleeAttackGoal {
		private final YouYou entity;
		/**
		 * Counts m_8037_ calls. m_8041_ sets it to -1, so the next call makes it 0 and a restart
		 * begins a fresh cycle.
		 */
		protected int attackTimer = 0;
		
		public AttackOwnerTargetTask(YouYou entity, double speed) {
		   super(entity, speed, true);
		   this.entity = entity;
		}
		
		/**
		 * True only while not sleeping, with a target, and slot 0 holds a SwordItem.
		 */
		public boolean m_8036_() {
			if (!entity.canSleep && entity.m_5448_() != null && (entity.inventory.m_8020_(0).m_41720_() instanceof SwordItem)) {
				return true;
			}else {
				return false;
			}
		}
		
		public void m_8056_() {
			super.m_8056_();
			this.entity.m_21561_(true);
			entity.consumeFood();
		}
		
		public void m_8041_() {
			super.m_8041_();
			// m_26573_ and m_21561_(false) run only when no target remains, while
			// setAttackingState(0) runs either way.
			if (this.f_25540_.m_5448_() == null) {
				this.f_25540_.m_21561_(false);
				f_25540_.m_21573_().m_26573_();
			}
			entity.setAttackingState(0);
			attackTimer = -1;
		}
		
		public boolean shouldExecute() {
			for (Monster monster : this.entity.f_19853_.m_45976_(Monster.class, this.entity.m_20191_().m_82400_(3.0D))) {
				if (!this.entity.isOnSameTeam(monster)) {
					return true;
				}
			}
			return false;
		}
		
		public void m_8037_() {
			// Each cycle is 30 calls long. At 5, m_5624_ is called with 2.0; at 10, it is called
			// with 1.5 and a state is picked; at 25, the target is hit if still in reach. For
			// example, an attackTimer of 40 gives 40 % 30 = 10, which is the state pick.
			attackTimer++;
			LivingEntity livingentity = entity.m_5448_();
            if (livingentity != null) {
	            entity.m_21391_(livingentity, 15.0F, 15.0F);
	            double distance = 3.5;
	            if (entity.m_5448_() != null) {
		            if (attackTimer%30 == 5) {
		            	entity.m_21573_().m_5624_(entity.m_5448_(), 2.0);
		            }
		            if (attackTimer%30 == 10) {
		            	entity.m_21573_().m_5624_(entity.m_5448_(), 1.5);
		            	// State 2 needs m_20280_ under 3.5 and a roll bounded by 5 that lands
		            	// under 2. Otherwise state 1 is set, along with an f_19596_ effect of
		            	// duration 20 at amplifier 1.
		            	if (entity.m_20280_(entity.m_5448_()) < distance && entity.m_217043_().m_188503_(5) < 2) {
		            		entity.setAttackingState(2);
		            	} else {
			            	entity.setAttackingState(1);
			            	entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 1));
		            	}
		            }
		            // The hit allows m_20280_ under 4.0, which is 0.5 more than the state 2 check,
		            // so a value of 3.8 still hits.
		            if (attackTimer%30 == 25 && entity.m_20280_(entity.m_5448_()) < (distance+0.5)) {
		            	// For example, the 5.0 base plus a getDamage() of 2 deals 7 through
		            	// DamageSource.f_19318_.
		            	entity.m_5448_().m_6469_(DamageSource.f_19318_, (float) entity.m_21133_(Attributes.f_22281_) + entity.getDamage());
		            	ItemStack sword = entity.inventory.m_8020_(0);
	            		// Wear, food and experience apply only when slot 0 is non-empty and
	            		// m_41763_() is true. addExp receives 5 plus a roll bounded by 6.
	            		if (!sword.m_41619_() && sword.m_41763_()) {
	            			sword.m_41622_(1, entity, brokenEntity -> {});
	            			if (entity.m_217043_().m_188501_() < 0.6) {
	            				entity.eatFood(1,5);
	            			}
		                	entity.addExp(entity.f_19796_.m_188503_(6)+5);
		                	entity.levelUp();
	            		}
		            }
	            }
			} else {
				if (attackTimer > 0) {
				 	attackTimer--;
				}
			}
		}
    }
    
    /**
     * Waits a randomized number of m_8037_ calls, set up in m_8056_, then makes a stack, charges
     * the shears and either stores or drops the stack.
     */
    private static class ShearGoal extends Goal {
		private final YouYou entity;
		private int shearTick;
		private int randTick;
		private int maxTick;
		
		public ShearGoal(YouYou entity) {
		   this.entity = entity;
		}
		
		public boolean m_8036_() {
			return !entity.canSleep && (entity.inventory.m_8020_(0).m_41720_() instanceof ShearsItem);
		}
		
		public void m_8056_() {
			entity.consumeFood();
			shearTick = 0;
			// With hunger at or below 0 the wait is a roll bounded by 40; otherwise it is 600.
			// Either value is then scaled by getWorkAmp() and rounded. At a work amp of 0.5 and a
			// randTick of 20, the stack comes on call 100 + 20 + 300 = 420.
			if (entity.getHunger() <= 0.0) {
				maxTick = entity.m_217043_().m_188503_(40);
			}else {
				maxTick = 600;
			}
			maxTick = Math.round(maxTick * entity.getWorkAmp());
			randTick = entity.f_19796_.m_188503_(100);
		}
		
		public void m_8037_() {
			shearTick++;
			// Equality fires once per cycle. m_8041_ then resets shearTick, so later cycles last
			// as long as the first.
			if (shearTick == 100 + randTick + maxTick) {
				// woolCount, which is 1 plus a roll bounded by 2, sets both the stack size and the
				// wear charged to the shears.
				int woolCount = entity.f_19796_.m_188503_(2) + 1;
				ItemStack woolStack = new ItemStack(Items.f_41870_, woolCount);
		        ItemStack shears = entity.inventory.m_8020_(0);
	            // The stack is made whether or not this branch runs.
	            if (!shears.m_41619_() && shears.m_41763_()) {
	            	shears.m_41622_(woolCount, entity, brokenEntity -> {});
	            	if (entity.f_19796_.m_188501_() < 0.75) {
	            		entity.eatFood(woolCount,10);
	            	}
	            	entity.addExp(entity.f_19796_.m_188503_(7)+1);
	            	entity.levelUp();
	            }         
	            if (!woolStack.m_41619_()) {
		            // tryStackItem may shrink woolStack before returning false, so only the rest
		            // goes to the first empty slot from 9 to 35. If m_19183_ is false, the whole
		            // stack is spawned as an ItemEntity at the entity's position.
		            if (entity.getInventory().m_19183_(woolStack)) {
		                if (!tryStackItem(entity, woolStack)) {
		                    int targetSlot = findEmptySlotInRange(entity, 9, 36);
		                    if (targetSlot != -1) {
		                        entity.getInventory().m_6836_(targetSlot, woolStack);
		                    }
		                } 
		            } else {
		            	ItemEntity itementity = new ItemEntity(entity.f_19853_, entity.m_20182_().f_82479_, entity.m_20182_().f_82480_, entity.m_20182_().f_82481_, woolStack);
			            entity.f_19853_.m_7967_(itementity);
		            }
	            }
	            m_8041_();
			}
		}
		
		public void m_8041_() {
			shearTick = 0;
		}
		
	    /**
	     * Returns the first index from start to end - 1 whose stack is m_41619_(), or -1 if there
	     * is none.
	     */
	    private int findEmptySlotInRange(Pal pal, int start, int end) {
	        for (int i = start; i < end; i++) {
	            ItemStack stack = pal.getInventory().m_8020_(i);
	            if (stack.m_41619_()) {
	                return i;
	            }
	        }
	        return -1;
	    }

	    /**
	     * Merges into the stacks in slots 9 to 35 that pass both ItemStack checks and have room,
	     * moving at most the room left. With m_41741_() at 64, 60 plus 5 moves 4 and leaves 1 in
	     * newItem for the next one; true once newItem is used up.
	     */
	    private boolean tryStackItem(Pal pal, ItemStack newItem) {
	        for (int i = 9; i < 36; i++) {
	            ItemStack stack = pal.getInventory().m_8020_(i);
	            if (!stack.m_41619_() && ItemStack.m_150942_(stack, newItem) && ItemStack.m_41658_(stack, newItem)) {
	                int spaceLeft = stack.m_41741_() - stack.m_41613_();
	                if (spaceLeft > 0) {
	                    int stackSize = Math.min(spaceLeft, newItem.m_41613_());
	                    stack.m_41769_(stackSize);
	                    newItem.m_41774_(stackSize);
	                    if (newItem.m_41619_()) return true;
	                }
	            }
	        }
	        return false;
	    }
	    
	    @SuppressWarnings("deprecation")
		private NearestVisibleLivingEntities getEntities(Pal pal) {
	        return pal.m_6274_().m_21952_(MemoryModuleType.f_148205_).orElse(NearestVisibleLivingEntities.m_186106_());
	    }
    }
    
    @Override
    protected SoundEvent m_7515_() {
	   // A m_188501_() roll under 0.5 picks the SoundInit ambient sound; otherwise
	   // SoundEvents.f_12341_ is used.
	   if ((this.f_19796_.m_188501_() < 0.5D)) {
	      return SoundInit.ENTITY_YOUYOU_AMBIENT.get();
	   } else {
	      return SoundEvents.f_12341_;
	   }
	}

    @Override
    protected void playTouchSound() {
       this.m_5496_(SoundInit.ENTITY_YOUYOU_TOUCH.get(), 1.0F, 1.0F);
    }
}
