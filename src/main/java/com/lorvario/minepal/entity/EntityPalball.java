/*
 * A thrown ball that stores an entity as NBT under StoredEntity in its own item stack and releases
 * it again. A filled ball that hits a block respawns the stored entity and drops itself, empty
 * again. An empty ball stores the thrower's own tamed Pal, or any other non-player LivingEntity,
 * on the spot. An untamed Pal instead starts a timed capture. startCapture sets isCapturing,
 * captureTimer and capturingEntity; m_8119_ advances the timer, and at 100 ticks getCaptureResult
 * rolls against captureChance and clears the capture state.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.init.EntityInit;
import com.lorvario.minepal.init.ItemInit;
import com.lorvario.minepal.util.NBTHelper;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

public class EntityPalball extends ThrowableItemProjectile {
	
	/**
	 * Ticks since startCapture; the roll happens when it reaches 100.
	 */
	private int captureTimer;
	/**
	 * captureTimer / 100 during a capture, e.g. 50 ticks give 0.5; read through
	 * getCaptureProgress.
	 */
	private float captureProgress;
	/**
	 * Holds the ball tier from the constructor, which is compared against 1.0 to 6.0. An entity
	 * hit replaces it with the success threshold that getCaptureResult checks.
	 */
	private float captureChance;
	/**
	 * True when the ball's stack already carries StoredEntity; such a ball releases its entity on
	 * a block hit and ignores entity hits.
	 */
	private boolean hasEntity;	
	private boolean isCapturing;
    /**
     * The untamed Pal held during a capture; only startCapture sets it, and only with a Pal, which
     * is why getCaptureResult can cast it.
     */
    private LivingEntity capturingEntity;
    /**
     * Default stack; the throwing constructor replaces it with the thrown stack object itself, so
     * tags written later go to that object.
     */
    private ItemStack currentPalball = new ItemStack(ItemInit.PALBALL.get(), 1);
    
    public EntityPalball(EntityType<? extends EntityPalball> type, Level worldIn) {
		super(type, worldIn);
	}

	public EntityPalball(EntityType<? extends EntityPalball> type, double x, double y, double z, Level worldIn) {
		super(type, x, y, z, worldIn);
	}

	/**
	 * type is the ball tier and is kept in captureChance. hasEntity is read from StoredEntity only
	 * when m_41782_ is true and otherwise stays false.
	 */
	public EntityPalball(LivingEntity livingEntityIn, Level worldIn, ItemStack stack, float type) {
		super(EntityInit.PALBALL_ENTITY.get(), livingEntityIn, worldIn);
		this.currentPalball = stack;
		this.hasEntity = false;
		this.isCapturing = false;
		this.captureProgress = 0.0F;
		this.captureChance = type;
		this.capturingEntity = null;
		if(currentPalball.m_41782_()) {
			 hasEntity = NBTHelper.hasTag(stack, "StoredEntity");
        }
		this.m_5602_(livingEntityIn);
	}
	
	@Override
	protected void m_8060_(BlockHitResult hitResult) {
		BlockPos blockPos = new BlockPos(hitResult.m_82425_());
        this.f_19853_.m_8055_(blockPos).m_60682_(this.f_19853_, blockPos, this);

        if (!this.f_19853_.m_5776_()) {
            this.m_20242_(true);
            this.m_20256_(Vec3.f_82478_);
        }
        
        super.m_8060_(hitResult);
    }
	
	@Override
    protected void m_6532_(HitResult result) {

        // Storing and releasing happen only when f_46443_ is false; clients see the results and
        // the event-3 particles.
        if (!this.f_19853_.f_46443_) { 
        	
            if (result.m_6662_() == HitResult.Type.BLOCK) {
            	
	            // An empty ball hitting a block does nothing here.
	            if(this.hasEntity) {  
	            	
	            	// Recreates the stored entity from its tag; if m_20642_ yields nothing, no
	            	// entity spawns but the ball is still dropped below.
	            	Optional<Entity> loadEntity = EntityType.m_20642_(NBTHelper.getTag(currentPalball, "StoredEntity"), this.f_19853_);
	                if(loadEntity.isPresent()) {
	                    Entity spawnEntity = loadEntity.get();
	                    // Placed one block above the ball, with the ball's m_146908_ and zero
	                    // pitch.
	                    spawnEntity.m_7678_(this.m_20185_(), this.m_20186_() + 1, this.m_20189_(), this.m_146908_(), 0f);
	                    // Only a Pal is marked tamed, given the thrower as owner when there is
	                    // one, and set to setIsInBase(0); any other entity spawns as stored.
	                    if(spawnEntity instanceof Pal){
	                    	((Pal) spawnEntity).setIsTamed(1);
	                    	if(this.m_37282_() != null) {
	                    		((Pal) spawnEntity).setOwnerUUID(this.m_37282_().m_20148_());
	                    	}
	                    	((Pal) spawnEntity).m_21530_();
	                    	((Pal) spawnEntity).setIsInBase(0);
	                    }
	                    this.f_19853_.m_7967_(spawnEntity);
	                }  
	                
	                // Tiers 1 to 3 drop a fresh ball of the matching item. Other tiers drop the
	                // same stack with its StoredEntity tag removed.
	                if(this.captureChance == 1.0F) {
	                	currentPalball = new ItemStack(ItemInit.PALBALL.get());
	                }else if(this.captureChance == 2.0F) {
	                	currentPalball = new ItemStack(ItemInit.PALBALL2.get());
	                }else if(this.captureChance == 3.0F) {
	                	currentPalball = new ItemStack(ItemInit.PALBALL3.get());
	                }else {
	                	currentPalball.m_41783_().m_128473_("StoredEntity");
	                }
	                
	                // Drops the ball stack, then sends event 3 so that m_7822_ shows particles on
	                // clients, then calls m_6089_ on this entity.
	                this.m_5552_(this.currentPalball, 0.2F);
	                this.f_19853_.m_7605_(this, (byte)3);
	                this.m_6089_();
	            }

            } else if (result.m_6662_() == HitResult.Type.ENTITY) {
            	
                EntityHitResult entityHitResult = (EntityHitResult) result;
                if(entityHitResult != null) {
                	
                	Entity rayEntity = entityHitResult.m_82443_();
                	
			            // Balls that already hold an entity ignore entity hits, and the empty
			            // branch leaves Players, the dragon and its parts untouched.
			            if (rayEntity != null && !hasEntity){
			            	
			            	 if (rayEntity instanceof Player || rayEntity instanceof EnderDragon|| rayEntity instanceof EnderDragonPart) {
			            		 
			                 }else if(rayEntity instanceof Pal) {
			                	    Pal livingEntity = (Pal) rayEntity;
			                	    
					                // A tamed Pal owned by someone other than the thrower matches
					                // neither branch and is left alone.
					                if(livingEntity.getIsTamed() == false) {
								        float malus = 0.23F;
								        // malus is 0.23 unless health is below a quarter of max,
								        // in which case it is health over max, e.g. 5 of 40 gives
								        // 0.125.
								        if(livingEntity.m_21223_() < livingEntity.m_21233_() * 0.25) {
								        	malus = livingEntity.m_21223_()/livingEntity.m_21233_();
								        }
								        	
								        // With malus 0.23, tier 1 gives 0.08, tier 2 0.31, tier 3
								        // 0.54, tier 4 1.035 and tier 5 1.265. At malus 0.125,
								        // tier 1 rises to 0.5 while tier 4 falls to 0.5625.
								        if(this.captureChance == 1.0F) {
						    				captureChance = 1.0F - (4 * malus);
						    			}else if(this.captureChance == 2.0F) {
						    				captureChance = 1.0F - (3 * malus);
						    			}else if(this.captureChance == 3.0F) {
						    				captureChance = 1.0F - (2 * malus);
						    			}else if(this.captureChance == 4.0F) {
						    				captureChance = 4.5F * malus;
						    			}else if(this.captureChance == 5.0F) {
						    				captureChance = 5.5F * malus;
						    			}else if(this.captureChance == 6.0F) {
						    				captureChance = 2.0F; //full chance of getting pal	
						    			}
								        
					                    // The Pal's NBT, plus its m_6095_ id under peleball_name,
					                    // is written to the ball before the roll; the Pal is not
					                    // removed here and stays in the world while the capture
					                    // runs.
					                    CompoundTag entityTag = livingEntity.serializeNBT();
					                    entityTag.m_128359_("peleball_name", livingEntity.m_6095_().m_20675_());
					                    NBTHelper.putTag(currentPalball, "StoredEntity", entityTag);
					                    
					                    // Applies MobEffects.f_19609_ for 100 ticks, the same
					                    // length as the wait before getCaptureResult.
					                    livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 100, 0));
				                        startCapture(livingEntity);
							  		}else if(this.m_37282_() != null && this.m_37282_().m_20148_().equals(livingEntity.getOwnerUUID())) { //if you hit your own tamed pal with the palball it will store that pal into the ball 
							  			
							  			// The thrower's own tamed pal is stored at once, with no roll.
							  			this.captureChance = 2.0F;//and make the chance and pal full captured
							  			
							  			CompoundTag entityTag = livingEntity.serializeNBT();
						                entityTag.m_128359_("peleball_name", livingEntity.m_6095_().m_20675_());
						                NBTHelper.putTag(currentPalball, "StoredEntity", entityTag);
						                
						                // Wears the ball by 1 with an empty break callback, sets
						                // the count to 1 and removes the Pal before dropping the
						                // filled ball.
						                this.currentPalball.m_41622_(1, livingEntity, entity -> {
						    			});
						                this.currentPalball.m_41764_(1);
						                rayEntity.m_146870_();     						   
						    
						                this.m_5552_(this.currentPalball, 0.2F);
						                this.f_19853_.m_7605_(this, (byte)3);
						                this.m_6089_();
							  		}
			                 }else if (rayEntity instanceof LivingEntity) {
			                	 
			                	 // Any other living entity is stored without a roll, by the same
			                	 // steps as the owned-Pal branch.
			                	 this.captureChance = 2.0F;//and make the chance and pal full captured
							  			
							  	 LivingEntity livingEntity = (LivingEntity) rayEntity;
							  			
							  	 CompoundTag entityTag = livingEntity.serializeNBT();
						         entityTag.m_128359_("peleball_name", livingEntity.m_6095_().m_20675_());
						         NBTHelper.putTag(currentPalball, "StoredEntity", entityTag);
						                
						         this.currentPalball.m_41622_(1, livingEntity, entity -> {
						    		});
						         this.currentPalball.m_41764_(1);
						         rayEntity.m_146870_();     						   
						         this.m_5552_(this.currentPalball, 0.2F);
						         this.f_19853_.m_7605_(this, (byte)3);
						         this.m_6089_();	 
			                 }
		                }
	            
                }
            
            }
        
        }
        
        super.m_6532_(result);
    }
	
    @OnlyIn(Dist.CLIENT)
    public void m_7822_(byte id) {
        if (id == 3) {
            for (int i = 0; i < 8; ++i) {
                this.f_19853_.m_7106_(ParticleTypes.f_175827_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.0D, 0.0D);
            }
        }
    }

	@Override
	protected Item m_7881_() {
		return ItemInit.PALBALL.get();
	}
	
	
	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
	
	@Override
    public void m_8119_() {
        super.m_8119_();
                
        // During a capture, particles show for the first 80 ticks and progress updates until tick
        // 100. At 100, getCaptureResult rolls and ends the capture.
        if (isCapturing == true) {
        	 if(captureTimer < 80) {
             	spawnParticleRings(this, ParticleTypes.f_123744_);
             }
        	 
        	 captureTimer++;
             if (captureTimer >= 100) {
                 this.getCaptureResult();
                 if(captureTimer >= 120) {
                	 captureTimer = 0; 
                 }
            } else {
        	 captureProgress = (float) captureTimer/100;
            }
        }
        
        // From 120 on the ball is discarded, but not mid-capture: a capture always reaches its roll
        // at timer 100 first.
        if(this.f_19797_ >= 120 && !isCapturing) {
        	this.m_146870_();
        }
    }
	
	private void spawnParticleRings(Entity target, ParticleOptions particle) {
		Level world = this.f_19853_;
		
        // Draws 10 rings of 10 particles. Ring j sits 2.3 - 0.1j above y + 3, so ring 0 is at +5.3
        // and ring 9 at +4.4, with a radius of 1.5 scaled by amp.
        for (int j = 0; j < 10; j++) {
        	float amp = 1.0f - 0.2f * Mth.m_14040_(5 - j);
            for (int i = 0; i < 10; i++) {
            	double deltaX = f_19796_.m_188583_() * 0.07D;
                double deltaY = f_19796_.m_188583_() * 0.07D;
                double deltaZ = f_19796_.m_188583_() * 0.07D;
                // The angle mixes f_19859_ converted by π/180 with the index i and 18 per ring, so
                // each ring is rotated against the others.
                float angle = (0.017453292F * this.f_19859_) + i + j * 18;
                double extraX = (amp * 1.5F * Mth.m_14031_((float) (Math.PI + angle)));
                double extraY = (2.3F - j * 0.1F);
                double extraZ = (amp * 1.5F * Mth.m_14089_(angle));
                // On the server the particles are also sent through ServerLevel.m_8767_ with count
                // 1; m_7106_ below is called on both sides.
                if(!f_19853_.f_46443_) {
                	((ServerLevel) f_19853_).m_8767_(particle, m_20185_() + extraX, m_20186_() + 3D + extraY, m_20189_() + extraZ, 1, deltaX, deltaY, deltaZ, 0.0D);
                }
                world.m_7106_(particle, m_20185_() + extraX, m_20186_() + 3D + extraY, m_20189_() + extraZ, deltaX, deltaY, deltaZ);
            }
        }

    }
    
    /**
     * Resets progress and the timer so that m_8119_ counts a fresh 100 ticks; callers must pass a
     * Pal.
     */
    private void startCapture(LivingEntity livingEntity) {
        this.captureProgress = 0;
        this.captureTimer = 0;
        this.isCapturing = true;
        this.capturingEntity = livingEntity;
    }
    
    private void getCaptureResult() {
        // Succeeds when the m_188501_ value is below captureChance, e.g. 0.3 against a threshold
        // of 0.54.
        float chance = this.f_19796_.m_188501_();
        if (chance < this.captureChance) {
        	
        	// On success the ball is worn by 1, and the Pal gets the owner, setIsInBase(0) and the
        	// tamed flag. The ball count is then set to 1, the ball is dropped and the Pal is
        	// removed.
        	this.currentPalball.m_41622_(1, capturingEntity, entity -> {
		    });
        	
            if(this.m_37282_() != null) {
            	((Pal) capturingEntity).setOwnerUUID(this.m_37282_().m_20148_());
            }
            ((Pal) capturingEntity).setIsInBase(0);
            ((Pal) capturingEntity).setIsTamed(1);
            this.currentPalball.m_41764_(1);
            this.m_5552_(this.currentPalball, 0.2F);
            ((Pal) capturingEntity).m_146870_();
            this.f_19853_.m_7605_(this, (byte)3);
            this.m_6089_();
            this.spawnParticleRings(this, ParticleTypes.f_123745_);
        } else {
        	// On failure the Pal is placed one block above the ball and passed to m_7967_.
        	capturingEntity.m_7678_(this.m_20185_(), this.m_20186_() + 1, this.m_20189_(), this.m_146908_(), 0f);
        	this.f_19853_.m_7967_(capturingEntity);
        	this.spawnParticleRings(this, ParticleTypes.f_123783_);
        }

        this.captureProgress = 0;
        this.captureChance = 0;
        this.capturingEntity = null;
        // Once isCapturing is false, m_8119_ discards the ball as soon as f_19797_ reaches 120.
        this.isCapturing = false;        
    }
    
    public boolean isCapturing() {
        return isCapturing;
    }

    /**
     * Stays below 1 because the roll at 100 resets it to 0.
     */
    public float getCaptureProgress() {
        return captureProgress;
    }

}
