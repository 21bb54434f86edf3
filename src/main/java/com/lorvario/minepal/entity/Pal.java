/*
 * Implements a tameable companion mob whose state lives mostly in synced entity data: hunger, san,
 * total experience, size, passive skills kept as one space-separated string, an element attribute
 * string, an owner and a byte of flags. A 36-slot SimpleContainer holds its gear: slot 0 is the
 * held tool or weapon, slots 1 to 4 are food and slots 5 to 8 are armor, and many methods read
 * those slots directly. Each call of m_8119_ updates the touch countdown, rain colds, night sleep,
 * the shown name and self-healing from food, and the goals added in m_8099_, including the nested
 * SleepAtNightGoal and ShootTargetTask, act on the flags it sets. Damage taken and dealt is scaled
 * by armor, level, passive skills and element matchups. m_7380_ and m_7378_ save and restore this
 * state through NBT.
 */
package com.lorvario.minepal.entity;

import com.google.common.annotations.VisibleForTesting;
import com.lorvario.minepal.config.GunStack;
import com.lorvario.minepal.config.ModConfigs;
import com.lorvario.minepal.container.PalContainer;
import com.lorvario.minepal.entity.ai.FollowGoal;
import com.lorvario.minepal.entity.ai.HurtByTask;
import com.lorvario.minepal.entity.ai.OwnerAttackGoal;
import com.lorvario.minepal.entity.ai.PSkillTask;
import com.lorvario.minepal.init.EffectInit;
import com.lorvario.minepal.init.FluidTypeInit;
import com.lorvario.minepal.init.ItemInit;
import com.lorvario.minepal.init.ParticleInit;
import com.lorvario.minepal.init.SoundInit;
import com.lorvario.minepal.item.ItemMedicine;
import com.lorvario.minepal.item.ItemTouch;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.EnchantedGoldenAppleItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

/**
 * Registers itself as listener on its own inventory in createInventory and supplies two animation
 * controllers; RidePal subclasses are treated apart by setSize, m_8119_ and m_6518_.
 */
public class Pal extends Animal implements IAnimatable, ContainerListener {


    //Model
    private AnimationFactory factory = new AnimationFactory(this);


	/////////////////////////////
	///  Pal Data
	/////////////////////////////

    // Current Info
    protected SimpleContainer inventory;
    /**
     * Bit set read and written through getFlag and setFlag; updateContainerEquipment keeps bit 4
     * set while slot 0 holds an item.
     */
    private static final EntityDataAccessor<Byte> DATA_ID_FLAGS = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135027_);
    /**
     * Integer exposed through getAttackingState and setAttackingState; this class only gives it
     * the starting value 0.
     */
    public static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135028_);
    /**
     * Starts at 100 and is floored at -100 by setHunger; eatFood lowers it, consumeFood raises it,
     * and at 0 or less the name shows Hungry by day.
     */
    private static final EntityDataAccessor<Float> HUNGER = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135029_);
    /**
     * Same start of 100 and floor of -100 as HUNGER; dropSan, the periodic loss in m_8119_,
     * touching, jam bread and spring water change it, and dropSan adds effects below 25, -20 and
     * -50.
     */
    private static final EntityDataAccessor<Float> SAN = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135041_);
    protected static final EntityDataAccessor<Boolean> IS_TAMED = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135035_);
    /**
     * Countdown after a touch: m_6071_ sets it to 60, m_8119_ lowers it by one per call, and a new
     * touch is accepted only once it is back at 0.
     */
    protected static final EntityDataAccessor<Integer> IS_TOUCHING = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135028_);
    /**
     * Size multiplier from 1 to 127 written by setSize; it scales the entity dimensions in m_6972_
     * and several attributes.
     */
    private static final EntityDataAccessor<Integer> ID_SIZE = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135028_);
    /**
     * Total experience gained so far, not a level; calculateCurrentLevel turns it into a level,
     * and m_7380_ saves it under the key Level.
     */
    protected static final EntityDataAccessor<Integer> EXPERIENCE = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> OCCUPATION = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135028_);
    /**
     * Set by dropSan to a random value below its argument.
     */
    private static final EntityDataAccessor<Integer> WORKPOINT = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135028_);
    /**
     * Cost of each level step, 50 entries each about 8% above the one before; levels spend them in
     * order, so level 3 needs 100 + 108 = 208 total experience.
     */
    private static final int[] LEVELEXP = {
        100, 108, 116, 125, 135,
        146, 158, 171, 185, 200,
        216, 233, 252, 272, 294,
        318, 344, 372, 402, 435,
        471, 510, 552, 597, 646,
        699, 757, 819, 887, 960,
        1039, 1125, 1218, 1319, 1428,
        1546, 1674, 1813, 1963, 2126,
        2302, 2493, 2700, 2924, 3167,
        3430, 3715, 4023, 4357, 4719
    };
    /**
     * Passive skills as one string with a space before each name, such as " glutton lucky"; every
     * skill check uses String.contains, so a name contained in another name would match both.
     */
    private static final EntityDataAccessor<String> PSKILL = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135030_);
    /**
     * Element words such as fire, water or dark, tested with contains, so one string can carry
     * several elements; it drives type advantage, skill bonuses, night behaviour and depression
     * immunity.
     */
    protected static final EntityDataAccessor<String> ATTR = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135030_);
    /**
     * When true, m_8119_ turns following off even for a tamed pal.
     */
    protected static final EntityDataAccessor<Boolean> IS_INBASE = SynchedEntityData.m_135353_(Pal.class, EntityDataSerializers.f_135035_);
	/**
	 * Recomputed by m_8119_: by day it is true only while slot 0 holds an AxeItem, and at night it
	 * is false.
	 */
	protected boolean canChopTree;
	/**
	 * Set by m_8119_ at night for pals whose attribute lacks dark and cleared by day;
	 * SleepAtNightGoal runs while it is true and ShootTargetTask will not start.
	 */
	protected boolean canSleep;
	/**
	 * Rewritten on every m_8119_ call from tamed and in-base state, so a value from setIsFollowing
	 * lasts only until the next call.
	 */
	protected boolean isFollowing;
	protected boolean isDead;
	/**
	 * Counter from 0 to 600 that m_8119_ advances and wraps to 0, so one cycle is 601 calls; it
	 * paces healFood.
	 */
	private int healInterval;
	private int deadTicks;
	/**
	 * Lazily builds an InvWrapper over the inventory; createInventory replaces it each time the
	 * inventory is rebuilt.
	 */
	private LazyOptional<?> itemHandler = null;
	
	/////////////////////////////
	///  Default Attributes
	/////////////////////////////
  
    public Pal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
        // The inventory must exist before anything reads a slot, so it is built first.
        this.createInventory();
        this.canChopTree = false;
        this.canSleep = false;
        this.healInterval = 0;
        this.deadTicks = 100;
        // PSKILL gets its empty starting value here because assignRandomPassiveSkills appends to
        // whatever string is stored.
        this.f_19804_.m_135372_(PSKILL, "");
        this.f_19804_.m_135372_(OCCUPATION, 0);
        this.f_19804_.m_135372_(IS_TOUCHING, 0);        
        this.f_19804_.m_135372_(ID_SIZE, 1);
        this.isFollowing = false;
    	this.isDead = false;
    	// These random skills are replaced by m_7378_ when the saved data holds PassiveSkill.
    	this.assignRandomPassiveSkills();
    }

    /**
     * Base attribute values for the type; setSize and levelUp later rescale f_22276_, f_22279_ and
     * f_22281_ for each pal.
     */
    public static AttributeSupplier.Builder prepareAttributes() {

        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20D)
                .m_22268_(Attributes.f_22281_, 5D)
                .m_22268_(Attributes.f_22282_, 0.1D)
                .m_22268_(Attributes.f_22283_, 1.2F)
                .m_22268_(Attributes.f_22279_, 0.15F)
                .m_22268_(Attributes.f_22277_, 50D)
                .m_22268_(Attributes.f_22284_, 0.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    
    /**
     * Behaviour goals go into f_21345_ and the target-choosing goals (owner attack, retaliation
     * that alerts others, nearest Zombie) into f_21346_, each with its priority number;
     * SleepAtNightGoal and ShootTargetTask both read canSleep from this pal.
     */
    protected void m_8099_() {     
        this.f_21345_.m_25352_(6, new FollowGoal(this, 1.0, 10.0F, 5.0F, false));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(8, new SleepAtNightGoal(this));
        this.f_21345_.m_25352_(5, new PSkillTask(this));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new ShootTargetTask(this));
        this.f_21346_.m_25352_(3, new OwnerAttackGoal(this));
        this.f_21346_.m_25352_(2, new HurtByTask(this).setAlertOthers());
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<Zombie>(this, Zombie.class, true));
    }

    /**
     * Stores the clamped size, refreshes dimensions and scales max health, speed and attack by it:
     * from the values in prepareAttributes, size 3 gives 60 health, 0.15 × (1 − 0.3) = 0.105 speed
     * and 15 attack. RidePal always gets size 1 whatever amp is. fullHeal sets health to the new
     * maximum; m_6518_ passes true for fresh spawns while m_7378_ passes false.
     */
    @VisibleForTesting
    public void setSize(int amp, boolean fullHeal) {
        int size = 1;
        if (!(this instanceof RidePal)) {
            size = Mth.m_14045_(amp, 1, 127);
        }

        this.f_19804_.m_135381_(ID_SIZE, size);
        this.m_20090_();
        this.m_6210_();
        this.m_21051_(Attributes.f_22276_).m_22100_(size * this.m_21051_(Attributes.f_22276_).m_22115_());
        this.m_21051_(Attributes.f_22279_).m_22100_(this.m_21051_(Attributes.f_22279_).m_22115_() * (1.0D - size * 0.1D));
        this.m_21051_(Attributes.f_22281_).m_22100_(size * this.m_21051_(Attributes.f_22281_).m_22115_());
        if (fullHeal) {
            this.m_21153_(this.m_21233_());
        }

        this.f_21364_ = size;
    }

    /**
     * Starting values for the synced fields defined here: no flags, state 0, no owner, untamed,
     * san and hunger at 100, work point 0 and not in a base.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ID_FLAGS, (byte)0);
        this.f_19804_.m_135372_(STATE, 0);
        this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
        this.f_19804_.m_135372_(IS_TAMED, false);
        this.f_19804_.m_135372_(SAN, 100.0F);
        this.f_19804_.m_135372_(HUNGER, 100.0F);
        this.f_19804_.m_135372_(WORKPOINT,0);
        this.f_19804_.m_135372_(IS_INBASE, false);
    }

    /**
     * Writes one tag per inventory slot, Owner only when one is set, Tamed as 1 or 0 to match
     * setIsTamed, and Level as the raw experience total.
     */
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        
        ListTag inventoryList = new ListTag();
        CompoundTag itemTag;
        ItemStack stack;

        for(int i = 0; i < this.inventory.m_6643_(); ++i) {
            itemTag = new CompoundTag();
            stack = this.inventory.m_8020_(i);
            // An empty slot still adds an empty tag instead of being skipped, which keeps each
            // list position equal to its slot number for m_7378_.
            if (!stack.m_41619_()) {
                stack.m_41739_(itemTag);
            }

            inventoryList.add(itemTag);
        }

        compound.m_128365_("Inventory", inventoryList);
        if (this.getOwnerUUID() != null) {
            compound.m_128362_("Owner", this.getOwnerUUID());
        }
        compound.m_128379_("InBase", this.f_19804_.m_135370_(IS_INBASE));
        compound.m_128350_("San", this.getSan());
        compound.m_128350_("Hunger", this.getHunger());
        compound.m_128405_("Tamed", this.getIsTamed() ? 1 : 0);
        compound.m_128405_("Size", this.getSize());
        compound.m_128405_("Level", this.f_19804_.m_135370_(EXPERIENCE));
        compound.m_128359_("PassiveSkill", this.f_19804_.m_135370_(PSKILL));
        compound.m_128359_("Attr", this.getAttr());
    }

    /**
     * Restores what m_7380_ wrote; keys that are absent leave the current values in place, except
     * Size, which is always read and clamped by setSize to at least 1.
     */
    public void m_7378_(CompoundTag compound) {
        this.setSize(compound.m_128451_("Size"), false);
        super.m_7378_(compound);
        // Type 10 selects compound entries, and each entry's index is used as its slot number.
        ListTag inventoryList = compound.m_128437_("Inventory", 10);

        for(int i = 0; i < inventoryList.size(); ++i) {
            CompoundTag itemTag = inventoryList.m_128728_(i);
            this.inventory.m_6836_(i, ItemStack.m_41712_(itemTag));
        }

        UUID uuid;
        String ownerName;
        // An Owner stored as a UUID is used directly; otherwise the entry is read as a name and
        // OldUsersConverter looks up a UUID for it, which may give null and then no owner is set.
        if (compound.m_128403_("Owner")) {
            uuid = compound.m_128342_("Owner");
        } else {
            ownerName = compound.m_128461_("Owner");
            uuid = OldUsersConverter.m_11083_(this.m_20194_(), ownerName);
        }

        if (uuid != null) {
            // Any Throwable from setOwnerUUID is ignored and loading continues with the remaining
            // keys.
            try {
                this.setOwnerUUID(uuid);
            } catch (Throwable e) {

            }
        }
        if (compound.m_128441_("Hunger")) {
            this.setHunger(compound.m_128457_("Hunger"));
        }

        if (compound.m_128441_("San")) {
            this.setSan(compound.m_128457_("San"));
        }

        if (compound.m_128441_("Tamed")) {
            this.setIsTamed(compound.m_128451_("Tamed"));
        }

        if (compound.m_128441_("Attr")) {
            this.setAttr(compound.m_128461_("Attr"));
        }

        if (compound.m_128441_("Level")) {
            this.f_19804_.m_135381_(EXPERIENCE, compound.m_128451_("Level"));
        }

        if (compound.m_128441_("PassiveSkill")) {
            // This overwrites the random skills chosen in the constructor with the saved string.
            this.f_19804_.m_135381_(PSKILL, compound.m_128461_("PassiveSkill"));
        }

        if (compound.m_128441_("InBase")) {
            // InBase is saved as a boolean, while setIsInBase expects 1 for true.
            this.setIsInBase(!compound.m_128471_("InBase") ? 0 : 1);
        }
    }

    public int getSize() {
        return this.f_19804_.m_135370_(ID_SIZE);
    }

    /**
     * bit is a mask, not a position: getFlag(4) tests the third-lowest bit.
     */
    protected boolean getFlag(int bit) {
        return (this.f_19804_.m_135370_(DATA_ID_FLAGS) & bit) != 0;
    }

    /**
     * Only the masked bits change: flags 1 with setFlag(4, true) become 5, and setFlag(4, false)
     * on 5 gives 1 again.
     */
    protected void setFlag(int bit, boolean enabled) {
        byte flags = this.f_19804_.m_135370_(DATA_ID_FLAGS);
        if (enabled) {
            this.f_19804_.m_135381_(DATA_ID_FLAGS, (byte)(flags | bit));
        } else {
            this.f_19804_.m_135381_(DATA_ID_FLAGS, (byte)(flags & ~bit));
        }
    }

    public int getIsTouching() {
        return this.f_19804_.m_135370_(IS_TOUCHING);
    }

    public void setIsTouching(int time) {
    	this.f_19804_.m_135381_(IS_TOUCHING, time);
    }
    
    public int getOccupation() {
        return this.f_19804_.m_135370_(OCCUPATION);
    }

    public void setOccupation(int occupation) {
    	this.f_19804_.m_135381_(OCCUPATION, occupation);
    }


    public int getAttackingState() {
        return this.f_19804_.m_135370_(STATE);
    }

    public void setAttackingState(int state) {
    	this.f_19804_.m_135381_(STATE, state);
    }
    
    public int getWorkPoint() {
        return this.f_19804_.m_135370_(WORKPOINT);
    }

    public void setWorkPoint(int workPoint) {
    	this.f_19804_.m_135381_(WORKPOINT, workPoint);
    }

    public boolean getIsInBase() {
        return this.f_19804_.m_135370_(IS_INBASE);
    }

    /**
     * Only 1 means true; any other value, such as 2, stores false.
     */
    public void setIsInBase(int flag) {
    	if(flag == 1) {
    		this.f_19804_.m_135381_(IS_INBASE, true);
    	}else {
    		this.f_19804_.m_135381_(IS_INBASE, false);
    	}
    }
    
    public boolean getIsTamed() {
        return this.f_19804_.m_135370_(IS_TAMED);
    }

    /**
     * Same rule as setIsInBase: only 1 marks the pal tamed.
     */
    public void setIsTamed(int flag) {
    	if(flag == 1) {
    		this.f_19804_.m_135381_(IS_TAMED, true);
    	}else {
    		this.f_19804_.m_135381_(IS_TAMED, false);
    	}
    }

    
    public String getAttr() {
        return this.f_19804_.m_135370_(ATTR);
    }

    public void setAttr(String attr) {
    	this.f_19804_.m_135381_(ATTR, attr);
    }
    
    public void setIsFollowing(boolean flag) {
        this.isFollowing = flag;
    }

    public boolean getIsFollowing() {
    	return this.isFollowing;
    }
    
    public int getExp() {
        return this.f_19804_.m_135370_(EXPERIENCE);
    }
    
    /**
     * Returns the shared static array itself, so a caller that changes an entry changes the level
     * costs for every pal.
     */
    public int[] getLevelExp() {
        return LEVELEXP;
    }

    /**
     * There is no upper bound on the total; calculateCurrentLevel still caps the derived level at
     * 50.
     */
    public void addExp(int exp) {
    	this.f_19804_.m_135381_(EXPERIENCE,this.getExp() + exp);       
    }
    
    /**
     * A sword in slot 0 adds its m_43299_ value, any other item a random fraction below 1;
     * experience adds one point per 1000, so 2500 experience adds 2.5.
     */
    public float getDamage() {
        float extraD = 0;
        if((this.inventory.m_8020_(0).m_41720_() instanceof SwordItem)) {
        	extraD += ((SwordItem)this.inventory.m_8020_(0).m_41720_()).m_43299_();
        }else {
        	extraD += this.f_19796_.m_188501_();
        }

        return extraD + getExp() / 1000f;
    }
    
	public boolean m_20147_() { 
		return false;
	}

    public boolean m_6573_(Player player) {
        return true;
    }

    /**
     * All item handling runs only when the player's level has f_46443_ false; otherwise the parent
     * handles the interaction. The golden apple and medicine branches return at once, while the
     * touch item falls through to the later checks.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!player.f_19853_.f_46443_) {
            ItemStack itemstack = player.m_21120_(hand);
            if (itemstack.m_41720_() instanceof EnchantedGoldenAppleItem) {
            	// Adds 10000 to 10599 experience, so a pal with none reaches at least level 29
            	// (the first 28 steps of LEVELEXP total 9633) before levelUp raises max health,
            	// and then it heals nutrition × 10.
            	this.addExp(this.f_19796_.m_188503_(600)+10000);
            	this.levelUp();
                this.m_5634_(itemstack.getFoodProperties(this).m_38744_() * 10.0F);
                this.m_146852_(GameEvent.f_157806_, this);
                // A player whose abilities flag f_35937_ is set keeps the item.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                return InteractionResult.SUCCESS;
            } 
            // FRACTURE and COLD, each for 600, are added only when FRACTURE is absent; the 60-call
            // countdown starts either way, and m_8119_ gives the san bonus when it reaches 30.
            if ((itemstack.m_41720_() instanceof ItemTouch) && this.getIsTouching() <= 0) {
                if(!this.m_21023_(EffectInit.FRACTURE.get())) {
                    this.m_7292_(new MobEffectInstance(EffectInit.FRACTURE.get(), 600));
                    this.m_7292_(new MobEffectInstance(EffectInit.COLD.get(), 600));                	
                }
                player.m_216990_(SoundInit.PLAYER_TOUCH.get());
                this.setIsTouching(60);
            }
            
            if ((itemstack.m_41720_() instanceof ItemMedicine)) {
                consumeMedicine(itemstack);
                this.m_146852_(GameEvent.f_157806_, this);
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                return InteractionResult.SUCCESS;
            }
            
            // A tamed pal opens its screen through getGuiProvider when m_6144_ holds for the
            // player, and the entity id is written to the buffer sent with it.
            if (this.getIsTamed() && player.m_6144_()) {
                NetworkHooks.openScreen(
                    (ServerPlayer) player,
                    getGuiProvider(),
                    buffer -> buffer.writeInt(this.m_19879_())
                );
                
            }

            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    private MenuProvider getGuiProvider() {
        return PalContainer.create(this.m_19879_());
    }
    /**
     * Opens Custom Pal GUI by requesting new SyncID
     */
    public void openCustomInventoryScreen(Player player, Component screenName, FriendlyByteBuf buffer) {
        // screenName becomes the title and buffer is not read; the menu is built from this pal's
        // entity id.
        player.m_5893_(new SimpleMenuProvider((syncId, playerInventory, usingPlayer) -> {
                return new PalContainer(syncId, playerInventory, this.m_19879_());
        }, screenName));
    
    }
    
    /**
     * Subclasses can change the size; createInventory keeps at most this many slots when
     * rebuilding, and slots 0 to 8 carry the roles used elsewhere in this class.
     */
    protected int getInventorySize() {
        return 36;
    }
    
    /**
     * Rebuilding copies each non-empty stack to the same index of the new container and drops
     * slots past the new size; this pal is unregistered from the old container and registered on
     * the new one.
     */
    protected void createInventory() {
        SimpleContainer oldInventory = this.inventory;
        this.inventory = new SimpleContainer(this.getInventorySize());
        if (oldInventory != null) {
            oldInventory.m_19181_(this);
            int i = Math.min(oldInventory.m_6643_(), this.inventory.m_6643_());
            for(int j = 0; j < i; ++j) {
                ItemStack itemstack = oldInventory.m_8020_(j);
                if (!itemstack.m_41619_()) {
                    this.inventory.m_6836_(j, itemstack.m_41777_());
                }
            }
        }

        this.inventory.m_19164_(this);
        this.updateContainerEquipment();
        this.itemHandler = LazyOptional.of(() -> {
            return new InvWrapper(this.inventory);
        });
    }
    
    /**
     * Only acts where f_46443_ is false; bit 4 mirrors whether slot 0 holds any item.
     */
    protected void updateContainerEquipment() {
        if (!this.f_19853_.f_46443_) {

            this.setFlag(4, !this.inventory.m_8020_(0).m_41619_());
        }
    }

    public void m_5757_(Container container) {
    }

    public SimpleContainer getInventory() {
        return this.inventory;
    }

    
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		return PlayState.CONTINUE;
	}

	private <E extends IAnimatable> PlayState predicate1(AnimationEvent<E> event) {
	    return PlayState.CONTINUE;
	}

	/**
	 * Two controllers with transition length 0 are added; both predicates return CONTINUE without
	 * choosing an animation.
	 */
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
     * After the parent's drops, every non-empty slot is dropped as an item and then cleared, only
     * where f_46443_ is false.
     */
    protected void m_7625_(DamageSource source, boolean pAttackedRecently) {
    	super.m_7625_(source, pAttackedRecently);
        if (!this.f_19853_.f_46443_) {
            for(int i = 0; i < this.inventory.m_6643_(); ++i) {
                ItemStack itemstack = this.inventory.m_8020_(i);
                if (!itemstack.m_41619_()) {
                	this.m_19983_(itemstack);
                    this.inventory.m_6836_(i, ItemStack.f_41583_);
                }
            }
        }
    }
    
    public boolean getCanSleep() {
        return this.canSleep;
    }
	
	/**
	 * Runs exactly while canSleep is true and keeps running under the same test.
	 */
	private static class SleepAtNightGoal extends Goal{
	
	    private final Pal entity;
	    private BlockPos sleepPosition;
	
	    public SleepAtNightGoal(Pal entity) {
	        this.entity = entity;
	    }
	
	    public boolean m_8036_() {
	        return entity.canSleep;
	    }
	
	    @Override
	    public void m_8056_() {
	        // Stops current navigation, sleeps on the current block and turns to 180 through
	        // m_146922_, except Eikthyrdeer, Rayhound and Depresso, which keep their facing.
	        entity.m_21573_().m_26573_();
	        sleepPosition = entity.m_20183_();
	        entity.m_5802_(sleepPosition);
	        if(!(entity instanceof Eikthyrdeer) && !(entity instanceof Rayhound) && !(entity instanceof Depresso)) {
	            entity.m_146922_(180.0f);
	        }
	    }
	    
	    @Override
	    public void m_8041_() {
	        // Restores the standing pose, calls m_5796_, resets the rotation to 0 and walks back
	        // to the block where the pal lay down.
	        entity.m_20124_(Pose.STANDING);
	        entity.m_5796_();
	        entity.m_146922_(0.0f);
	        entity.m_21573_().m_26519_(sleepPosition.m_123341_(), sleepPosition.m_123342_(), sleepPosition.m_123343_(), 1.0f);
	    }
	
	    @Override
	    public boolean m_8045_() {
	        return m_8036_();
	    }
	}
	
	/**
	 * Records pos through m_21250_, switches to the SLEEPING pose and clears motion so the sleeper
	 * stays in place.
	 */
	public void m_5802_(BlockPos pos) {
	    this.m_21250_(pos);
	    this.m_20124_(Pose.SLEEPING);
	    this.m_20256_(Vec3.f_82478_);
	}
	

    /**
     * Eats only when hunger is 0 or less, and at most one item per call: the first edible stack in
     * slots 1 to 4 wins. Hunger rises by nutrition × 5, so nutrition 4 adds 20; the same stack
     * then gets the jam-bread san bonus and medicine cures before one item is removed. Returns
     * true when something was eaten.
     */
    protected boolean consumeFood() {     
        ItemStack foodSlot1 = this.inventory.m_8020_(1);
        ItemStack foodSlot2 = this.inventory.m_8020_(2);
        ItemStack foodSlot3 = this.inventory.m_8020_(3);
        ItemStack foodSlot4 = this.inventory.m_8020_(4);
        if(this.getHunger() <= 0.0f ) {
        	// At -85 or below, an ULCER effect for 1200 is added before the pal eats.
        	if(this.getHunger() <= -85.0f || this.getHunger() >= 120.0f) {
        		this.m_7292_(new MobEffectInstance(EffectInit.ULCER.get(), 1200,0));
        	}
	        if(foodSlot1.m_41614_()) {
	        	// requireNonNull makes a null result from getFoodProperties throw instead of
	        	// adding to hunger.
	        	this.setHunger(this.getHunger() + Objects.requireNonNull(foodSlot1.getFoodProperties(this)).m_38744_() * 5.0F);
	        	consumeSpecial(foodSlot1);
	        	consumeMedicine(foodSlot1);
	        	foodSlot1.m_41774_(1);
	            return true;
	        }else if(foodSlot2.m_41614_()) {
	        	this.setHunger(this.getHunger() + Objects.requireNonNull(foodSlot2.getFoodProperties(this)).m_38744_() * 5.0F);
	        	consumeSpecial(foodSlot2);
	        	consumeMedicine(foodSlot2);
	        	foodSlot2.m_41774_(1);
	            return true;
	        }else if(foodSlot3.m_41614_()) {
	        	this.setHunger(this.getHunger() + Objects.requireNonNull(foodSlot3.getFoodProperties(this)).m_38744_() * 5);
	        	consumeSpecial(foodSlot3);
	        	consumeMedicine(foodSlot3);
	        	foodSlot3.m_41774_(1);
	            return true;   
	        }else if(foodSlot4.m_41614_()) {
	        	this.setHunger(this.getHunger() + Objects.requireNonNull(foodSlot4.getFoodProperties(this)).m_38744_() * 5.0F);
	        	consumeSpecial(foodSlot4);
	        	consumeMedicine(foodSlot4);
	        	foodSlot4.m_41774_(1);
	            return true;   
	        }         	
        }
        return false;
    }
    

    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        // The parent's result is returned unchanged; the effects below are added on top.
        boolean flag = super.m_142535_(pFallDistance, pMultiplier, pSource);
        // Effects depend on the computed fall damage. Above 20: FRACTURE with amplifier
        // round(fallDamage * 0.1), so 25 gives 3. From 11 to 20: FRACTURE at 0. From 3 to 10: SPRAIN
        // with round(fallDamage * 0.25), so 6 gives 2. A fallDamage of 2 or less adds nothing.
        int fallDamage = this.m_5639_(pFallDistance, pMultiplier);
        if(fallDamage > 20) {
            this.m_7292_(new MobEffectInstance(EffectInit.FRACTURE.get(), 2400, Math.round(fallDamage*0.1f)));        	
        }else if(fallDamage > 10) {
            this.m_7292_(new MobEffectInstance(EffectInit.FRACTURE.get(), 2400, 0));
        }else if(fallDamage > 2) {
            this.m_7292_(new MobEffectInstance(EffectInit.SPRAIN.get(), 2400, Math.round(fallDamage*0.25f)));
        }
        return flag;
    }
    
    
    
    /**
     * Lowers hunger by count × a random int below num × amplifier: count 2, num 5, glutton and a
     * roll of 4 cost 2 × 4 × 1.3 = 10.4. bottomlessstomach takes precedence over glutton, and
     * daintyeater or dietlover replace the factor instead of multiplying it, so glutton with
     * daintyeater gives 0.9.
     */
    public void eatFood(int count, int num) {
        float amplifier = 1.0F;
        if(this.getPSkill().contains("bottomlessstomach")) {
        	amplifier = (float) (amplifier * 1.6);
        }else if(this.getPSkill().contains("glutton")) {
        	amplifier = (float) (amplifier * 1.3);            
        }

        if(this.getPSkill().contains("daintyeater")) {
        	amplifier = 0.9F;
        }else if(this.getPSkill().contains("dietlover")) {
        	amplifier = 0.85F;
        }         	
        	
        this.setHunger(this.getHunger() - (count * this.f_19796_.m_188503_(num)* amplifier));
    }

    
    /**
     * Heals nutrition × 2 from the first edible non-empty stack in slots 1 to 4 and removes one
     * item; unlike consumeFood it ignores hunger and applies no jam-bread or medicine effects.
     */
    protected boolean healFood() {
        ItemStack foodSlot1 = this.inventory.m_8020_(1);
        ItemStack foodSlot2 = this.inventory.m_8020_(2);
        ItemStack foodSlot3 = this.inventory.m_8020_(3);
        ItemStack foodSlot4 = this.inventory.m_8020_(4);
        if(foodSlot1.m_41614_() && foodSlot1.m_41613_() > 0) {
        	this.m_5634_(Objects.requireNonNull(foodSlot1.getFoodProperties(this)).m_38744_() * 2.0F);
        	foodSlot1.m_41774_(1);
            return true;
        }else if(foodSlot2.m_41614_() && foodSlot2.m_41613_() > 0) {
        	this.m_5634_(Objects.requireNonNull(foodSlot2.getFoodProperties(this)).m_38744_() * 2.0F);
        	foodSlot2.m_41774_(1);
            return true;
        }else if(foodSlot3.m_41614_() && foodSlot3.m_41613_() > 0) {
        	this.m_5634_(Objects.requireNonNull(foodSlot3.getFoodProperties(this)).m_38744_() * 2.0F);
        	foodSlot3.m_41774_(1);
            return true;   
        }else if(foodSlot4.m_41614_() && foodSlot4.m_41613_() > 0) {
        	this.m_5634_(Objects.requireNonNull(foodSlot4.getFoodProperties(this)).m_38744_() * 2.0F);
        	foodSlot4.m_41774_(1);
            return true;   
        }         	
        return false;
    }
        
    
    /**
     * Multiplies one factor per skill present, so artisan with lucky gives 0.5 × 0.85 = 0.425 and
     * slacker with clumsy gives 6; DEPRESSED or WEAKENED replace the whole product with 10.
     */
    public float getWorkAmp() {
        float amplifier = 1.0F;
        if(this.getPSkill().contains("artisan")) {
        	amplifier = (float) (amplifier * 0.5);
        }
        if(this.getPSkill().contains("slacker")) {
        	amplifier = amplifier * 3;
        }
        if(this.getPSkill().contains("clumsy")) {
        	amplifier = amplifier * 2;
        }
        if(this.getPSkill().contains("workslave")) {
        	amplifier *= 0.7F;
        }
        if(this.getPSkill().contains("serious")) {
        	amplifier *= 0.8F;
        }
        if(this.getPSkill().contains("lucky")) {
        	amplifier *= 0.85F;
        }
        if(this.getPSkill().contains("musclehead")) {
        	amplifier = (float) (amplifier * 2.0);
        }           	
        if(this.m_21023_(EffectInit.DEPRESSED.get()) || this.m_21023_(EffectInit.WEAKENED.get())) {
            amplifier = 10.0F; 
        }
        return amplifier;
    }

    
	public void m_8119_() {
	    super.m_8119_();
	    // A tamed Pal that is not kept in a base follows its owner (FollowGoal).
	    this.setIsFollowing(this.getIsTamed() && !this.getIsInBase());

	    // At the value 30, thirty calls after a touch, san gains a random 0 to 3 and
	    // playTouchSound runs.
	    if(this.getIsTouching() > 0) {
	    	this.setIsTouching(this.getIsTouching()-1);
	    	if(this.getIsTouching() == 30) {
		    	this.setSan(this.getSan() + this.f_19796_.m_188501_() * 3);
		    	this.playTouchSound();
		    }
	    }
	    // Checked only when f_19797_ is a multiple of 200, then with a 30% chance, while m_5803_
	    // is false and COLD is absent; the new COLD lasts 1200.
	    if (this.isInRain() && !this.m_5803_() && this.f_19796_.m_188501_() < 0.3 && this.f_19797_ % 200 == 0 && !this.m_21023_(EffectInit.COLD.get())) {
            this.m_7292_(new MobEffectInstance(EffectInit.COLD.get(), 1200, 0));
	    } 
	    // Pals whose attribute contains dark stay active at night: canSleep is not set, the effect
	    // is skipped and the pose is kept. Every pal loses canChopTree at night, and RidePal never
	    // gets the SLEEPING pose here.
	    if(this.f_19853_.m_46462_()) {
            
	    	if(!this.getAttr().contains("dark")) {
		        this.canSleep = true;           	
	    	}
	        this.canChopTree = false;
	        if(!this.getAttr().contains("dark")) {
	            this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 20));
	        }
	        
	        if(!(this instanceof RidePal) && !this.getAttr().contains("dark")) {
	            this.m_20124_(Pose.SLEEPING);
	        }
	    }else {
	    	// By day canChopTree follows slot 0, so moving the axe out turns chopping off on the
	    	// next call.
	    	if(((this.inventory.m_8020_(0).m_41720_() instanceof AxeItem))){
	    		this.canChopTree = true;
	    	}else {
	    		this.canChopTree = false;	    		
	    	}
	        this.canSleep = false;            	
	    }
	    
	    // At night the name is replaced for every pal, awake or not. The hungry label can only
	    // show by day; a hidden name, such as a name tag's, is kept.
	    if(this.f_19853_.m_46462_()){
	        Component nightComponent= Component.m_237115_("effect.minepal.cold").m_130940_(ChatFormatting.WHITE);
	        this.m_6593_(nightComponent);            	
	        this.m_20340_(true);         
	    }
	    else if(this.getHunger() <= 0){
	        Component hungryComponent= Component.m_237115_("Hungry").m_130940_(ChatFormatting.RED);
	        this.m_6593_(hungryComponent);            	
	        this.m_20340_(true);         
	    }else if (this.m_20151_()) {
	        this.m_6593_(null);
	        this.m_20340_(false);
	    }
	    // Below 25% of max health, healFood runs whenever healInterval is a multiple of 20: 31
	    // times per 601-call cycle, with 600 and 0 on consecutive calls. Otherwise it runs only at
	    // healInterval 0 and only under 80% health, since 599 is not a multiple of 20, so at most
	    // once per cycle.
	    if(this.m_21223_() < this.m_21233_()*0.25) {
            if (this.healInterval % 20 == 0) {
                this.healFood();
            }      	
	    }else {
            if (this.healInterval % 599 == 0 && this.m_21223_() < this.m_21233_()*0.8 ) {
            	if (this.healInterval % 20 == 0) {
                    this.healFood();
                }
            }           	
	    }
        
        ++this.healInterval;
        if (this.healInterval > 600) {
            this.healInterval = 0;
        }
        
        // Every 3600 on f_19797_, san drops by a random 0 to 4.
        if (this.f_19797_ % 3600 == 0) {
            this.setSan(this.getSan() - (this.f_19796_.m_188503_(5)));
        }
	    
	}
	
	public void m_8107_() {
        // isDead makes this drop loop run at most once per pal.
        if (this.m_21224_() && !this.isDead) {
            for(int i = 0; i < this.inventory.m_6643_(); ++i) {
                ItemStack itemstack = this.inventory.m_8020_(i);
                if (!itemstack.m_41619_()) {
                	this.m_19983_(itemstack);
                }
            }
            this.isDead = true;
        }
        // COLD and FRACTURE each add particle rings through spark on every call while the effect
        // lasts, before the parent's m_8107_ runs.
        if (this.m_21023_(EffectInit.COLD.get())) {
            this.spark(this, ParticleInit.COLD.get());
        }       
        if (this.m_21023_(EffectInit.FRACTURE.get())) {
            this.spark(this, ParticleInit.FRACTURE.get());
        }

	    super.m_8107_();
	}
	
	
    public float getSan() {
        return this.f_19804_.m_135370_(SAN);
    }

    /**
     * Only a floor of -100; there is no upper cap, so touching, jam bread or spring water can push
     * san above 100.
     */
    public void setSan(float san) {
    	this.f_19804_.m_135381_(SAN, Math.max(-100.0f, san));
    }
    
    public float getHunger() {
        return this.f_19804_.m_135370_(HUNGER);
    }

    /**
     * Only a floor of -100; consumeFood can raise hunger above 100.
     */
    public void setHunger(float hunger) {
    	this.f_19804_.m_135381_(HUNGER, Math.max(-100.0f, hunger));
    }    
    
    
    public String getPSkill() {
        return this.f_19804_.m_135370_(PSKILL);
    }
    
    /**
     * Appends instead of replacing: from "" adding glutton then lucky yields " glutton lucky".
     * Duplicates are not checked here; assignSkillToEntity does that.
     */
    public void setPSkill(String skill) {
    	this.f_19804_.m_135381_(PSKILL, this.getPSkill() + " "+skill);
    }    

    /**
     * Either the block position or the position at the same x and z but at height f_82292_ of the
     * bounding box passing m_46758_ is enough.
     */
    private boolean isInRain() {
        BlockPos blockpos = this.m_20183_();
        return this.f_19853_.m_46758_(blockpos) || this.f_19853_.m_46758_(new BlockPos((double)((float)blockpos.m_123341_()), this.m_20191_().f_82292_, (double)((float)blockpos.m_123343_())));
    }
   

	@Override
	public boolean m_6469_(DamageSource source, float damage) {
        // Armor and level reduce the incoming damage
        float armorValue = this.getPalArmorValue() + calculateCurrentLevel(this.getExp(), LEVELEXP);
        float defendamp = 1.0F;
        // The armor-to-damage ratio picks the rule: 1 or more scales damage by 0.5 × damage /
        // armor, so armor 10 against 10 gives 5; above 0.5 keeps 60%; above 0.3 keeps 80%;
        // otherwise the armor is subtracted, so armor 1 (no armor, level 1) against 5 leaves 4.
        if (armorValue/damage >= 1){
            damage = damage * 0.5f * damage / armorValue;
        }else if (armorValue/damage > 0.5){
            damage = (float) (damage* 0.6);
        }else if (armorValue/damage > 0.3){
            damage = (float) (damage* 0.8);
        }else {
            damage = damage * (1-armorValue/damage);
        }
        // Skill factors multiply: aggressive with burlybody gives 1.5 × 0.7 = 1.05.
        float amp = 1.0F;
        if(this.getPSkill().contains("sadist")) {
        	amp = (float) (amp * 1.2);
        }
        if(this.getPSkill().contains("aggressive")) {
        	amp = (float) (amp * 1.5);
        }
        if(this.getPSkill().contains("brittle")) {
        	amp = (float) (amp * 2.0);            
        }
        if(this.getPSkill().contains("burlybody")) {
        	amp = (float) (amp * 0.7);
        }
        if(this.getPSkill().contains("masochist")) {
        	amp = (float) (amp * 0.8);
        }
        if(this.getPSkill().contains("botanicalbarrier")) {
        	amp = (float) (amp * 0.9);
        }
        if(this.getPSkill().contains("legend")) {
        	amp = (float) (amp * 0.75);
        }        	
        // defendamp is assigned, not multiplied, so several matching resistances still give 0.9;
        // it applies only when the source's m_7640_ is another Pal.
        if(source.m_7640_() instanceof Pal) {
        	Pal p = (Pal)source.m_7640_();
            if(this.getPSkill().contains("waterproof") && p.getAttr().contains("water")) {
            	defendamp = 0.9F;
            }
            if(this.getPSkill().contains("suntanlover") && p.getAttr().contains("fire")) {
            	defendamp = 0.9F;
            }
            if(this.getPSkill().contains("insulatedbody") && p.getAttr().contains("electric")) {
            	defendamp = 0.9F;
            }
            if(this.getPSkill().contains("earthquakeresistant") && p.getAttr().contains("ground")) {
            	defendamp = 0.9F;
            }
            if(this.getPSkill().contains("heatedbody") && p.getAttr().contains("ice")) {
            	defendamp = 0.9F;
            }
            if(this.getPSkill().contains("dragonkiller") && p.getAttr().contains("dragon")) {
            	defendamp = 0.9F;
            }
            if(this.getPSkill().contains("abnormal") && p.getAttr().contains("neutral")) {
            	defendamp = 0.9F;
            }
            if(this.getPSkill().contains("abnormal") && p.getAttr().contains("neutral")) {
            	defendamp = 0.9F;
            }
        }         	
		return super.m_6469_(source, damage * amp * defendamp);
	}
	

	@Override
	public boolean m_7327_(Entity entity) {
		float extraDamage = this.getDamage();
        boolean flag = super.m_7327_(entity);
        if (flag) {
            // amp changes only against another Pal: pacifist 0.75, aggressive or brave 1.1 once,
            // lucky 1.2, legend or musclehead 1.5 once, so legend with lucky gives 1.8.
            float amp = 1.0F;
            if (entity instanceof Pal) {
                if(this.getPSkill().contains("pacifist")) {
                	amp = (float) (amp * 0.75);
                }
                if(this.getPSkill().contains("aggressive") || this.getPSkill().contains("brave")) {
                	amp *= 1.1F;
                }
                if(this.getPSkill().contains("lucky")) {
                	amp *= 1.2F;            
                }
                if(this.getPSkill().contains("legend") || this.getPSkill().contains("musclehead")) {
                	amp = (float) (amp * 1.5);
                }  
            		
            }
            
            // Each factor needs both the element in this pal's attribute and its matching skill;
            // ice with coldblooded and iceemperor gives 1.1 × 1.2 = 1.32.
            float pskillamp = 1.0F;
            if(this.getAttr().contains("ice") && this.getPSkill().contains("coldblooded")) {
            	pskillamp *= 1.1F;
            }
            if(this.getAttr().contains("ice") && this.getPSkill().contains("iceemperor")) {
            	pskillamp *= 1.2F;
            }
            if(this.getAttr().contains("water") && this.getPSkill().contains("hydromaniac")) {
            	pskillamp *= 1.1F;
            }
            if(this.getAttr().contains("water") && this.getPSkill().contains("lordofthesea")) {
            	pskillamp *= 1.2F;
            }
            if(this.getAttr().contains("fire") && this.getPSkill().contains("pyromaniac")) {
            	pskillamp *= 1.1F;
            }
            if(this.getAttr().contains("fire") && this.getPSkill().contains("flameemperor")) {
            	pskillamp *= 1.2F;
            }
            if(this.getAttr().contains("grass") && this.getPSkill().contains("fragrantfoliage")) {
            	pskillamp *= 1.1F;
            }
            if(this.getAttr().contains("grass") && this.getPSkill().contains("spiritemperor")) {
            	pskillamp *= 1.2F;
            }
            if(this.getAttr().contains("neutral") && this.getPSkill().contains("zenmind")) {
            	pskillamp *= 1.1F;
            }
            if(this.getAttr().contains("neutral") && this.getPSkill().contains("celestialemperor")) {
            	pskillamp *= 1.2F;
            }
            if(this.getAttr().contains("dark") && this.getPSkill().contains("veilofdarkness")) {
            	pskillamp *= 1.1F;
            }
            if(this.getAttr().contains("dark") && this.getPSkill().contains("lordoftheunderworld")) {
            	pskillamp *= 1.2F;
            }
            if(this.getAttr().contains("electric") && this.getPSkill().contains("capacitor")) {
            	pskillamp *= 1.1F;
            }
            if(this.getAttr().contains("electric") && this.getPSkill().contains("lordoflightning")) {
            	pskillamp *= 1.2F;
            }
            if(this.getAttr().contains("ground") && this.getPSkill().contains("powerofgaia")) {
            	pskillamp *= 1.1F;
            }
            if(this.getAttr().contains("ground") && this.getPSkill().contains("earthemperor")) {
            	pskillamp *= 1.2F;
            }
            if(this.getAttr().contains("dragon") && this.getPSkill().contains("bloodofthedragon")) {
            	pskillamp *= 1.1F;
            }
            if(this.getAttr().contains("dragon") && this.getPSkill().contains("divinedragon")) {
            	pskillamp *= 1.2F;
            }            
            
            
            

            // typeAdvantage doubles for each matching pair, so matches stack. A fire attacker against
            // a target whose attribute contains both grass and ice gets 4.
            float typeAdvantage = 1.0F;
            if (entity instanceof Pal) {
            	Pal p = (Pal) entity;	
                if(this.getAttr().contains("water") && p.getAttr().contains("fire")) {
                	typeAdvantage = typeAdvantage * 2;
            	}
                if(this.getAttr().contains("fire") && p.getAttr().contains("grass")) {
                	typeAdvantage = typeAdvantage * 2;
            	}
                if(this.getAttr().contains("grass") && p.getAttr().contains("ground")) {
                	typeAdvantage = typeAdvantage * 2;
            	}
                if(this.getAttr().contains("ground") && p.getAttr().contains("electric")) {
                	typeAdvantage = typeAdvantage * 2;
            	}
                if(this.getAttr().contains("electric") && p.getAttr().contains("water")) {
                	typeAdvantage = typeAdvantage * 2;
            	}
                if(this.getAttr().contains("fire") && p.getAttr().contains("ice")) {
                	typeAdvantage = typeAdvantage * 2;
            	}
                if(this.getAttr().contains("ice") && p.getAttr().contains("dragon")) {
                	typeAdvantage = typeAdvantage * 2;
            	}
                if(this.getAttr().contains("dragon") && p.getAttr().contains("dark")) {
                	typeAdvantage = typeAdvantage * 2;
            	}
                if(this.getAttr().contains("dark") && p.getAttr().contains("neutral")) {
                	typeAdvantage = typeAdvantage * 2;
            	}
            }
            // Two extra hits follow a landed attack. The first is the bonus scaled by amp and
            // pskillamp; the second is the attack attribute scaled by typeAdvantage. amp differs from
            // 1 only against another Pal.
            entity.f_19802_ = 0;
            entity.m_6469_(DamageSource.f_19318_, extraDamage * amp * pskillamp );
            entity.f_19802_ = 0;
            entity.m_6469_(DamageSource.f_19319_, (float) this.m_21133_(Attributes.f_22281_) * typeAdvantage);
        }
        return flag;
	}
    
    
    /**
     * Adds, for each ArmorItem in slots 5 to 8, the value m_6651_ reports for its m_40401_
     * material; any other item there counts 0.
     */
    private float getPalArmorValue() {
        float sum = 0.0F;
    	for (int i = 5;i < 9;i++) {
            if((this.inventory.m_8020_(i).m_41720_() instanceof ArmorItem)) {
            	sum += ((ArmorItem)this.inventory.m_8020_(i).m_41720_()).m_40401_().m_6651_();
            }
    	}
    	return sum;
    }
    

	/**
	 * Another Pal counts only when neither side has a team from m_5647_; any non-Pal entity gives
	 * false.
	 */
	public boolean isOnSameTeam(Entity entityIn) {
	    if (entityIn == this) {
	        return true;
	    } else if (entityIn instanceof Pal) {
	        return this.m_5647_() == null && entityIn.m_5647_() == null;
	    } else {
	        return false;
	    }
	}

	
	/**
	 * Places the block item with no player, using a hit on the given face; items that are not
	 * BlockItem return false without placing anything.
	 */
	public boolean placeItemBlock(InteractionHand hand, BlockPos placePos, Direction direction, ItemStack stack) {
	    if ((stack.m_41720_() instanceof BlockItem)) {
	        return ((BlockItem)stack.m_41720_()).m_40576_(new BlockPlaceContext(this.f_19853_, null, hand, stack, getBlockRayTraceResult(placePos, direction))).m_19077_();
	    }
	    return false;
	}

	/**
	 * Defaults to the main hand.
	 */
	public boolean placeItemBlock(BlockPos placePos, Direction direction, ItemStack stack) {
	    return this.placeItemBlock(InteractionHand.MAIN_HAND, placePos, direction, stack);
	}

	/**
	 * Defaults to the top face.
	 */
	public boolean placeItemBlock(BlockPos placePos, ItemStack stack) {
	    return this.placeItemBlock(placePos, Direction.UP, stack);
	}

	/**
	 * The hit point is the centre of the chosen face: pos (10, 64, 10) with UP gives (10.5, 65.0,
	 * 10.5).
	 */
	private BlockHitResult getBlockRayTraceResult(BlockPos pos, Direction direction) {
	    return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D + direction.m_122429_() * 0.5D, pos.m_123342_() + 0.5D + direction.m_122430_() * 0.5D, pos.m_123343_() + 0.5D + direction.m_122431_() * 0.5D), direction, pos, false);
	}

	public boolean canChopTree() {
		return this.canChopTree;
	}
	
	 /**
	  * Calls consumeFood on the argument and discards its result; the pal this is called on is not
	  * used.
	  */
	 public void consumeFood(Pal entity) {
	     entity.consumeFood();
	 }
	 
    @Nullable
    public LivingEntity getOwner() {
        // Returns null when no owner is stored, when m_46003_ finds nothing, or when it throws
        // IllegalArgumentException.
        try {
            UUID uuid = this.getOwnerUUID();
            return uuid == null ? null : this.f_19853_.m_46003_(uuid);
        } catch (IllegalArgumentException illegalargumentexception) {
            return null;
        }
    }
    
    @Nullable
    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
    }

    public void setOwnerUUID(@Nullable UUID owner) {
    	this.f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(owner));
    }

	
	 
	 
    /**
     * Ranged attack goal: items in slot 0 that extend ProjectileWeaponItem shoot arrows,
     * configured guns shoot Bullet entities, and anything else fires nothing. attackTimer counts
     * m_8037_ calls in the current run, and m_8045_ ends the run at 31, so each run is a short
     * burst.
     */
    private static class ShootTargetTask extends Goal{
        private final Pal entity;
        protected int attackTimer  = 0;
        protected int type;

        public ShootTargetTask(Pal entity) {
            this.entity = entity;
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = entity.m_5448_();          
            return !entity.canSleep && target != null && target.m_6084_();
        }

        /**
         * Continues only while the target's m_20280_ value stays above 3 and attackTimer is below
         * 31.
         */
        public boolean m_8045_() {
            return super.m_8045_() && entity.m_5448_() != null && entity.m_20280_(entity.m_5448_()) > 3
                    && attackTimer < 31;
        }

        @Override
        public void m_8056_() {
            entity.m_21561_(true);
            attackTimer = 0;
            // type is looked up once per run, so changing slot 0 mid-run keeps the old gun's
            // settings until the next start.
            type = isHoldingGunItem(entity);
        }

        @Override
        public void m_8041_() {
            entity.m_21561_(false);
            type = -1;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            if (entity.m_5448_() != null) {
                LivingEntity target = entity.m_5448_();
                entity.m_21391_(target, 15.0F, 15.0F);
                attackTimer++;
                // Bow-type items take precedence over the gun table, even when the item's name
                // also matches a configured gun.
                if((entity.getInventory().m_8020_(0).m_41720_() instanceof ProjectileWeaponItem)) {
                    // Arrows leave at counts 10 and 20, two per run.
                    if (attackTimer == 10 || attackTimer == 20) {
                        //create arrow entity and spawn
                        Arrow arrow = new Arrow(entity.f_19853_, entity);

                        entity.shootCrossbowProjectile(entity, target, arrow, 0.1F, 3.0F, 0.0F);
                        
                        entity.f_19853_.m_7967_(arrow);

                    }                	
                }else {                	
                	// A type with no row below keeps the 100000 interval, which attackTimer never
                	// reaches before 31, so it fires nothing.
                	if(type != -1) {  
                		double damage = 1.0;
                		double range = 20.0;
                		double gravity = 0.1;
                		float shootSpeed = 1.5F;
                		int shootInterval = 100000;
                    	if(type == 0) {
                    		damage = 5.0;
                    		range = 20.0;
                    		gravity = 0.1;
                    		shootSpeed = 1.5F;
                    		shootInterval = 10;
                    	}else if(type == 1) {
                    		damage = 6.0;
                    		range = 30.0;
                    		gravity = 0.06;
                    		shootSpeed = 3.0F;
                    		shootInterval = 5;
                    	}else if(type == 2) {
                    		damage = 4.0;
                    		range = 20.0;
                    		gravity = 0.07;
                    		shootSpeed = 3.0F;
                    		shootInterval = 3;
                    	}else if(type == 3) {
                    		damage = 3.0;
                    		range = 30.0;
                    		gravity = 0.1;
                    		shootSpeed = 4.5F;
                    		shootInterval = 10;
                    	}else if(type == 4) {
                    		damage = 20.0;
                    		range = 64.0;
                    		gravity = 0.01;
                    		shootSpeed = 7.5F;
                    		shootInterval = 20;
                    	}else if(type == 5) {
                    		damage = 60.0;
                    		range = 60.0;
                    		gravity = 0.02;
                    		shootSpeed = 5.0F;
                    		shootInterval = 25;
                    	}else if(type == 6) {
                    		damage = 18.0;
                    		range = 20.0;
                    		gravity = 0.05;
                    		shootSpeed = 2.0F;
                    		shootInterval = 14;
                    	}else if(type == 7) {
                    		damage = 5.0;
                    		range = 20.0;
                    		gravity = 0.02;
                    		shootSpeed = 3.5F;
                    		shootInterval = 2;
                    	}
                    	
                        // Shots fire when attackTimer is a multiple of the interval: type 1 fires
                        // at 5, 10 and so on up to 30, six shots per run, while type 4 fires once
                        // at 20 and type 5 once at 25.
                        if (attackTimer % shootInterval == 0) {                    	
                	        Bullet bullet;
                	        if(type != 5) {
                	            bullet = new Bullet(entity.f_19853_, entity, damage, range, gravity, shootSpeed);
                	        }else{
                	        	bullet = new Bullet(entity.f_19853_, entity, damage, range, gravity, shootSpeed, true);
                	        }
                            if(type == 0) {
                                bullet.m_5496_(SoundInit.HANDGUN.get(), 1F, 1F);
                            }
                            if(type == 1) {
                            	// The AK sound is chosen when the held item's m_5524_ string
                            	// contains ak.
                            	if(entity.getInventory().m_8020_(0).m_41720_().m_5524_().contains("ak")) {
                                    bullet.m_5496_(SoundInit.AK.get(), 1F, 1F);
                            	}else {
                                    bullet.m_5496_(SoundInit.RIFLE.get(), 1F, 1F);
                            	}
                            }
                            if(type == 2) {
                                bullet.m_5496_(SoundInit.UZI.get(), 1F, 1F);
                            }
                            if(type == 3) {
                                bullet.m_5496_(SoundInit.SHOTGUN.get(), 1F, 1F);
                            }
                            if(type == 4) {
                                bullet.m_5496_(SoundInit.SNIPER.get(), 1F, 1F);
                            }
                            if(type == 5) {
                                bullet.m_5496_(SoundInit.RPG.get(), 1F, 1F);
                            }
                            if(type == 6) {
                                bullet.m_5496_(SoundInit.MAGNUM.get(), 1F, 1F);
                            }
                            if(type == 7) {
                                bullet.m_5496_(SoundInit.MACHINE_GUN.get(), 1F, 1F);
                            }                       
                            
                            entity.shootCrossbowProjectile(entity, target, bullet, 0.1F, shootSpeed, 0.0F);
            
                            entity.f_19853_.m_7967_(bullet); 
                            // Type 3 adds three more bullets with angle 0.5 and spread 0.4, four
                            // bullets per shot.
                            if(type == 3) {
	                	        for (int j = 0; j < 3; ++j) {
	                	            Bullet bullet2 = new Bullet(entity.f_19853_, entity, damage, range, gravity, shootSpeed);
	                	            bullet2.m_216990_(SoundEvents.f_11933_);
	                                entity.shootCrossbowProjectile(entity, target, bullet2, 0.5F, shootSpeed, 0.4F);
	                                entity.f_19853_.m_7967_(bullet2); 
	                	        }                          	
                            }
                        }     
                	                   	
                	}
                }

            } else if (attackTimer > 0) {
                attackTimer--;
            }
        }
        
        /**
         * Returns the number of the first entry in ModConfigs.gunStacks whose name appears
         * anywhere in slot 0's m_41778_ string, or -1 when none does; list order decides when one
         * gun name contains another.
         */
        private int isHoldingGunItem(Pal entity) {
            ItemStack heldItemStack = entity.inventory.m_8020_(0);
            for (GunStack item : ModConfigs.gunStacks) {
            	ResourceLocation resourceLocation = new ResourceLocation(item.getGunName());
                if ((heldItemStack.m_41778_().contains(item.getGunName()))) {
                    return item.getGunNumber();	
                }  
            }
            return -1;
        }
    }

    /**
     * Aims at one third of the target's height measured from the projectile's y and lifts the aim
     * 0.2 per block of horizontal distance, so a target 10 blocks away gets 2 more blocks of
     * height. The direction is then turned by angle and launched through m_6686_ with speed and
     * spread.
     */
    private void shootCrossbowProjectile(LivingEntity shooter, LivingEntity target, Projectile projectile, float angle, float speed,
                                         float spread) {
        double dx = target.m_20185_() - shooter.m_20185_();
        double dz = target.m_20189_() - shooter.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        double dy = target.m_20227_(0.3333333333333333D) - projectile.m_20186_() + horizontalDistance * 0.2F;
        Vector3f shotVector = this.getProjectileShotVector(shooter, new Vec3(dx, dy, dz), angle);
        projectile.m_6686_(shotVector.m_122239_(), shotVector.m_122260_(), shotVector.m_122269_(), speed, spread);
    }

    private Vector3f getProjectileShotVector(LivingEntity shooter, Vec3 direction, float angle) {
        Vec3 aim = direction.m_82541_();
        Vec3 axis = aim.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
        // When aim is nearly vertical, its cross product with up has squared length at most
        // 1.0E-7, so the shooter's m_20289_(1.0F) vector is used instead to get a usable axis.
        if (axis.m_82556_() <= 1.0E-7D) {
            axis = aim.m_82537_(shooter.m_20289_(1.0F));
        }

        // Turning aim 90 degrees about axis gives a second axis perpendicular to aim; turning aim
        // by angle degrees about that axis gives the shot, so angle 0 returns aim unchanged.
        Quaternion quarterTurn = new Quaternion(new Vector3f(axis), 90.0F, true);
        Vector3f secondAxis = new Vector3f(aim);
        secondAxis.m_122251_(quarterTurn);
        Quaternion angleTurn = new Quaternion(secondAxis, angle, true);
        Vector3f shot = new Vector3f(aim);
        shot.m_122251_(angleTurn);
        return shot;
    }
    
    /**
     * Spends levelsExperience entries in order while the remainder covers them: 250 covers 100
     * (150 left) and 108 (42 left) but not 116, giving level 3. The result is 1 for zero or
     * negative totals and never above 50.
     */
    public static int calculateCurrentLevel(int totalExperience, int[] levelsExperience) {
        int currentLevel = 1;

        for (int i = 0; i < levelsExperience.length; i++) {
            if (totalExperience >= levelsExperience[i]) {
                totalExperience -= levelsExperience[i];
                currentLevel++;
            } else {
                break;
            }

            // With the 50-entry LEVELEXP the loop ends after the last entry anyway; this check
            // also stops longer arrays at 50.
            if (currentLevel > 50) {
                break;
            }
        }

        return Math.min(currentLevel, 50);
    }
    
    
    /**
     * Adds LEVELEXP at index min(49, level) divided by 100 to max health and heals the same
     * amount: level 29 reads 960, adding 9. Each call adds again from the current total, whether
     * or not the level changed.
     */
    public void levelUp() {
        int experience = this.m_20088_().m_135370_(EXPERIENCE);
        int experienceLevel = calculateCurrentLevel(experience, LEVELEXP);
        if (experienceLevel >= 0 && experienceLevel <= LEVELEXP.length) {
            int levelLimit = Math.min(49, experienceLevel);
            int maxExperienceForLevel = LEVELEXP[levelLimit];
            int additionalHealth = maxExperienceForLevel / 100;

            float maxHealth = this.m_21233_();
            this.m_21051_(Attributes.f_22276_).m_22100_(maxHealth + additionalHealth);           
            this.m_5634_(additionalHealth);
        }
    }

    private void assignRandomPassiveSkills() {

        Random random = new Random();

        // Three independent rolls at 50%, 20% and 10% each pick a random name from pskill, and a
        // name already present is skipped, so a pal ends with zero to three skills.
        if (random.nextDouble() <= 0.5) {
            String selectedSkill = pskill[random.nextInt(pskill.length)];
            this.assignSkillToEntity(random, selectedSkill);
        }
        if (random.nextDouble() <= 0.2) {
            String selectedSkill = pskill[random.nextInt(pskill.length)];
            this.assignSkillToEntity(random, selectedSkill);
        }
        if (random.nextDouble() <= 0.1) {
            String selectedSkill = pskill[random.nextInt(pskill.length)];
            this.assignSkillToEntity(random, selectedSkill);
        }
        // Each speed bonus is computed from the same base value, so the last matching line wins:
        // nimble with swift leaves 1.6, and legend's 2.0 overrides all three.
        double speed = this.m_21051_(Attributes.f_22279_).m_22115_();
        if(this.getPSkill().contains("nimble")) {
            this.m_21051_(Attributes.f_22279_).m_22100_(speed * 1.2);
        }
        if(this.getPSkill().contains("runner")) {
            this.m_21051_(Attributes.f_22279_).m_22100_(speed * 1.4);
        }
        if(this.getPSkill().contains("swift")) {
            this.m_21051_(Attributes.f_22279_).m_22100_(speed * 1.6);
        }
        if(this.getPSkill().contains("legend")) {
            this.m_21051_(Attributes.f_22279_).m_22100_(speed * 2.0);
        }

    }
    
    private void assignSkillToEntity(Random random, String skill) {
    	// random is not used; the contains check keeps a repeated pick from being appended twice.
    	if(!this.getPSkill().contains(skill)) {
        	this.setPSkill(skill);
    	}
    }
    
	/**
	 * The skill names tested with contains throughout this class; assignRandomPassiveSkills draws
	 * from here.
	 */
	public static String[] pskill = {
	        "abnormal", "aggressive", "artisan", "botanicalbarrier", "bottomlessstomach", 
	        "brave", "brittle", "burlybody", "cheery", "clumsy", "coldblooded", "coward", 
	        "glutton", "daintyeater", "dietlover", "downtrodden", "legend", "lucky", 
	        "nimble", "pacifist", "runner", "sadist", "serious", "slacker", "swift", 
	        "workslave", "vanguard", "hydromaniac", "iceemperor", "insulatedbody", 
	        "pyromaniac", "spiritemperor", "flameemperor", "celestialemperor", 
	        "lordofthesea", "veilofdarkness", "lordoftheunderworld", "lordoflightning", 
	        "capacitor", "earthemperor", "powerofgaia", "positivethinker", "destructive", 
	        "unstable", "workaholic", "waterproof", "suntanlover", "earthquakeresistant", 
	        "heatedbody", "dragonkiller", "bloodofthedragon", "divinedragon", "zenmind", 
	        "fragrantfoliage", "motivationalleader", "mineforeman", "loggingforeman", 
	        "strongholdstrategist", "musclehead"
	};
	
	/**
	 * One entry per name in pskill, 59 each and in the same order, with values from 1 to 6.
	 */
	public static String[] pskillLevel = {
			"1", "1", "3", "1", "5", "1", "6", "2", "1", "4", "1", "4", "4", "1", "3", 
			"4", "3", "3", "1", "6", "2", "1", "2", "6", "3", "1", "3", "1", "3", "1", 
			"1", "3", "3", "3", "3", "1", "3", "3", "1", "3", "1", "1", "6", "4", "2", 
			"1", "1", "1", "1", "1", "1", "3", "1", "1", "2", "2", "1", "2", "3"

	};
	
	public static int[] levelColor = {
			0x000000,0x000000,0xFFD700,0xFFD700,0xCD5C5C,0xFF0000,0xB22222
	};


    /**
     * Work point becomes a random int below amp. A roll below 0.6 × sanamp costs amp × roll ×
     * sanamp san: amp 10, a roll of 0.4 and no skills cost 4. destructive raises both the
     * threshold and the loss by 1.4, workaholic lowers them by 0.85.
     */
    public void dropSan(int amp) {
    	this.setWorkPoint(this.m_217043_().m_188503_(amp));
        float sanDropChance = this.m_217043_().m_188501_();
        float sanamp = 1.0F;
        if(this.getPSkill().contains("workaholic")) {
        	sanamp *= 0.85F;
        }
        if(this.getPSkill().contains("positivethinker")) {
        	sanamp *= 0.9F;
        }
        if(this.getPSkill().contains("unstable")) {
        	sanamp *= 1.2F;            
        }
        if(this.getPSkill().contains("destructive")) {
        	sanamp *= 1.4F;
        }
        if (sanDropChance < 0.6*sanamp ) {
        	this.setSan(this.getSan() - amp * sanDropChance * sanamp);
        }
        // Thresholds are checked on every call after the loss: below 25 two effects for 1200,
        // below -20 with hunger also below -20 WEAKENED, and below -50 DEPRESSED unless the
        // attribute contains dark.
        if (this.getSan() < 25.0F) {
            m_7292_(new MobEffectInstance(MobEffects.f_19613_, 1200, 0, false, false));
            m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1200, 0));
        }
        if(this.getSan() <  -20.0F && this.getHunger() <  -20.0F&& !m_21023_(EffectInit.WEAKENED.get())){
            m_7292_(new MobEffectInstance(EffectInit.WEAKENED.get(), 1200, 0, false, false));
        }
        if(this.getSan() <  -50.0F && !m_21023_(EffectInit.DEPRESSED.get())  && !this.getAttr().contains("dark")){
            m_7292_(new MobEffectInstance(EffectInit.DEPRESSED.get(), 1200, 0, false, false));
        } 
    }
   
	/**
	 * The parent's dimensions for the pose are passed through m_20388_ with the size, which
	 * setSize refreshes after storing a new value.
	 */
	public EntityDimensions m_6972_(Pose pose) {
		EntityDimensions entitydimensions = super.m_6972_(pose);
		return entitydimensions.m_20388_(this.getSize());
	}
   
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // A size of 3 needs a random value above 0.90 and a roll of 2 out of 1 to 4, about 2.5% of
        // spawns; every other spawn, and every RidePal, gets size 1 with full health.
        RandomSource randomsource = level.m_213780_();
        int size = randomsource.m_188503_(4) + 1;
        if (this.f_19796_.m_188501_() > 0.90 && size == 2 && !(this instanceof RidePal)) {
           this.setSize(3, true);
        } else {
           this.setSize(1, true);
        }

        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    /**
     * Returns no offspring, so breeding produces nothing.
     */
    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return null;
    }

    /**
     * Empty hook that m_8119_ calls thirty calls after a touch; subclasses can add a sound.
     */
    protected void playTouchSound() {
    }
    
    /**
     * Every step plays the walk sound at volume 0.15 and pitch 1.
     */
    protected void m_7355_(BlockPos pos, BlockState state) {
    	 this.m_5496_(SoundInit.ENTITY_YOUYOU_WALK.get(), 0.15F, 1.0F);
    }
    
    
    public void jumpInFluid(FluidType type) {
        // The host's upward swim push is kept; spring water also restores san.
        super.jumpInFluid(type);
        // Math.max with 100 means any jump in spring water sets san to 100 unless it is already
        // higher; the random part adds less than 0.01.
        if (type == FluidTypeInit.SPRING_WATER_FLUID_TYPE.get()) {
            this.setSan(Math.max(100.0F,this.getSan() + this.m_217043_().m_188501_() * 0.01F)); 
        }
    }
    

    /**
     * Only the jam bread item adds san, 6 per item eaten through consumeFood.
     */
    private void consumeSpecial(ItemStack itemstack) {
		if (itemstack.m_41720_() == ItemInit.JAMBREAD.get()){
            this.setSan(this.getSan() + 6.0F);
        }
    }
    
    /**
     * Cures apply only where f_46443_ is false; consumeFood also calls this for every eaten food.
     */
    private void consumeMedicine(ItemStack itemstack) {
    	if (!this.f_19853_.f_46443_) {
    		this.curePotionEffects(itemstack);
    	}
    }

    /**
     * Requires a block below pos that allows this entity type to spawn on it and the level's
     * m_45527_ check on pos to pass.
     */
    public static boolean canPalSpawn(EntityType<? extends Animal> animal, LevelAccessor worldIn, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        BlockPos blockpos = pos.m_7495_();
        return worldIn.m_8055_(blockpos).m_60643_(worldIn, blockpos, animal) && worldIn.m_45527_(pos);
    }

    /**
     * Passes when the light value from m_45524_ with 0 is above 6.
     */
    protected static boolean isBrightEnoughToSpawn(BlockAndTintGetter level, BlockPos pos) {
        return level.m_45524_(pos, 0) > 6;
    }

    


    protected void m_6119_() {
        // Keeps the pal close to whoever holds its leash
        Entity entity = this.m_21524_();
        if (entity != null && entity.f_19853_ == this.f_19853_) {
            this.m_21446_(entity.m_20183_(), 10);
            float distance = this.m_20270_(entity);
            this.m_7880_(distance);
            // Beyond 10 the link is broken with m_21455_(true, true) and MOVE goals are disabled;
            // from 6 to 10 the pal is pulled; within 6, when m_213814_ holds, MOVE goals are
            // enabled again and the pal walks toward the holder.
            if (distance > 10.0F) {
                this.m_21455_(true, true);
                this.f_21345_.m_25355_(Goal.Flag.MOVE);

            } else if (distance > 6.0F) {
                // At distance 8 with the holder straight along +x, dx is 1 and x velocity gains
                // 0.4; squaring weights the main axis and copySign keeps each direction.
                double dx = (entity.m_20185_() - this.m_20185_()) / distance;
                double dy = (entity.m_20186_() - this.m_20186_()) / distance;
                double dz = (entity.m_20189_() - this.m_20189_()) / distance;
                this.m_20256_(this.m_20184_().m_82520_(Math.copySign(dx * dx * 0.4D, dx), Math.copySign(dy * dy * 0.4D, dy), Math.copySign(dz * dz * 0.4D, dz)));

            } else if(this.m_213814_()) {


                this.f_21345_.m_25374_(Goal.Flag.MOVE);
                float gap = 2.0F;
                // The target stops 2 blocks short: at distance 5 the point is 3 blocks along the
                // line toward the holder, and at 2 or less the pal stays put.
                Vec3 vec3 = (new Vec3(entity.m_20185_() - this.m_20185_(), entity.m_20186_() - this.m_20186_(), entity.m_20189_() - this.m_20189_())).m_82541_().m_82490_(Math.max(distance - gap, 0.0F));
                this.m_21573_().m_26519_(this.m_20185_() + vec3.f_82479_, this.m_20186_() + vec3.f_82480_, this.m_20189_() + vec3.f_82481_, this.m_5823_());

            }

        }
    }
    

    public void spitOutItem(ItemStack stack) {
        // Empty stacks and calls where f_46443_ is true spawn nothing.
        if (!stack.m_41619_() && !this.f_19853_.f_46443_) {
            // The item appears one block up, offset on x and z by the pal's m_20154_ vector; it
            // gets 40 through m_32010_ and this pal's UUID through m_32052_.
            ItemEntity itementity = new ItemEntity(this.f_19853_, this.m_20185_() + this.m_20154_().f_82479_, this.m_20186_() + 1.0D, this.m_20189_() + this.m_20154_().f_82481_, stack);
            itementity.m_32010_(40);
            itementity.m_32052_(this.m_20148_());
            this.f_19853_.m_7967_(itementity);
        }
    }
    
    /**
     * Draws three rings at heights +0, +1 and +2 around the bounding-box centre, ten particles
     * each at radius 1; theta steps one radian, so the points span 9 radians, more than one turn,
     * and sit unevenly.
     */
    public void spark(LivingEntity living, ParticleOptions particle) {
        if (living.m_6084_()) {
            Vec3 vec3 = living.m_20191_().m_82399_(); 
            for (int y = 0; y < 3; y++) {
            	for (int i = 0; i < 10; i++) {
            		float phi = 0.0f;
            	    float theta = 1.0f * i;
            	    Vec3 pos = new Vec3(vec3.f_82479_ + 1.0 * Math.sin(phi + theta), vec3.f_82480_ + y, vec3.f_82481_ + 1.0 * Math.cos(phi + theta));
            	
            		living.f_19853_.m_7106_(particle,pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
            	}	
            }
        }
    }
    
    /**
     * Runs the parent's cure first, then returns false where f_46443_ is true. Otherwise LOWMED
     * removes COLD and SPRAIN, HIGHMED removes DEPRESSED and WEAKENED, and MIDMED removes ULCER
     * and FRACTURE; the result is true when any effect was removed.
     */
    public boolean curePotionEffects(ItemStack curativeItem) {
        super.curePotionEffects(curativeItem);
        if (this.f_19853_.f_46443_) {
            return false;
        } else {
            boolean ret=false;
            if (curativeItem.m_41720_() == ItemInit.LOWMED.get()) {
                Iterator<MobEffectInstance> itr = this.m_21220_().iterator();
                while (itr.hasNext()) {
                    MobEffectInstance effect = itr.next();
                    if (effect.m_19544_() == EffectInit.COLD.get() || effect.m_19544_() == EffectInit.SPRAIN.get()){
                        // Each removal first posts MobEffectEvent.Remove and a cancelled event
                        // keeps the effect; removing through the iterator lets the loop continue
                        // over the remaining effects.
                        if (!MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect))) {
                            this.m_7285_(effect);
                            itr.remove();
                            ret = true;
                        }
                    }
                }
            }
            if (curativeItem.m_41720_() == ItemInit.HIGHMED.get()) {
                Iterator<MobEffectInstance> itr = this.m_21220_().iterator();
                while (itr.hasNext()) {
                    MobEffectInstance effect = itr.next();
                    if (effect.m_19544_() == EffectInit.DEPRESSED.get() || effect.m_19544_() == EffectInit.WEAKENED.get()){
                        if (!MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect))) {
                            this.m_7285_(effect);
                            itr.remove();
                            ret = true;
                        }
                    }
                }
            }
            if (curativeItem.m_41720_() == ItemInit.MIDMED.get()) {
                Iterator<MobEffectInstance> itr = this.m_21220_().iterator();
                while (itr.hasNext()) {
                    MobEffectInstance effect = itr.next();
                    if (effect.m_19544_() == EffectInit.ULCER.get() || effect.m_19544_() == EffectInit.FRACTURE.get()){
                        if (!MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect))) {
                            this.m_7285_(effect);
                            itr.remove();
                            ret = true;
                        }
                    }
                }
            }            
            return ret;
        }
    }
}
