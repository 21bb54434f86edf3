// Stand-in for the game API: an entity with health, attributes, effects, equipment, damage, death and walking.
package net.minecraft.world.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private static final SoundEvent FALL_SOUND = new SoundEvent(new ResourceLocation("minecraft", "entity.generic.small_fall"));
    private static final SoundEvent EQUIP_SOUND = new SoundEvent(new ResourceLocation("minecraft", "item.armor.equip_generic"));

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Brain<?> brain = new Brain<>();
    public float f_20883_, f_20885_, yBodyRotO, yHeadRotO;
    public boolean f_20890_;
    public boolean f_20899_;
    public float f_20900_, yya, f_20902_;
    public int hurtTime, hurtDuration, deathTime, swingTime;
    public float animationSpeedOld, animationSpeed, animationPosition;
    public boolean swinging;
    public InteractionHand swingingArm;
    protected float lastHurt;
    private float speed;
    private int noJumpDelay;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    protected Player lastHurtByPlayer;
    protected int lastHurtByPlayerTime;
    private DamageSource lastDamageSource;
    private Optional<BlockPos> sleepingPos = Optional.empty();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        m_21153_(m_21233_());
        m_146922_(f_19796_.m_188501_() * 360.0F);
        this.f_20885_ = this.f_20883_ = m_146908_();
        this.maxUpStep = 0.6F;
    }

    @Override protected void m_8097_() { f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F); }

    public float m_21223_() { return f_19804_.m_135370_(DATA_HEALTH_ID); }
    public void m_21153_(float health) { f_19804_.m_135381_(DATA_HEALTH_ID, Mth.clamp(health, 0.0F, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    /**
     * The game posts a Forge heal event that may change or cancel the amount; this stub skips it
     * and adds the amount unchanged.
     */
    public void m_5634_(float amount) { if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }

    public AttributeMap getAttributes() { return attributes; }
    public AttributeInstance m_21051_(Attribute a) { return attributes.getInstance(a); }
    public double m_21133_(Attribute a) { return attributes.getValue(a); }
    public double getAttributeBaseValue(Attribute a) { return attributes.getBaseValue(a); }
    public float getSpeed() { return speed; }
    public void m_7910_(float s) { speed = s; }
    public RandomSource m_217043_() { return f_19796_; }
    public Brain<?> m_6274_() { return brain; }

    public boolean m_21023_(MobEffect e) { return activeEffects.containsKey(e); }
    public MobEffectInstance getEffect(MobEffect e) { return activeEffects.get(e); }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() { return activeEffects; }
    /**
     * Always true here, so no effect is ever rejected; the game refuses some effects for undead
     * mobs and lets a Forge event decide.
     */
    public boolean canBeAffected(MobEffectInstance inst) { return true; }
    public boolean m_7292_(MobEffectInstance inst) { return addEffect(inst, null); }
    public boolean addEffect(MobEffectInstance inst, Entity source) {
        if (!canBeAffected(inst)) return false;
        MobEffectInstance old = activeEffects.get(inst.m_19544_());
        if (old == null) {
            activeEffects.put(inst.m_19544_(), inst);
            onEffectAdded(inst, source);
            return true;
        }
        if (old.update(inst)) { onEffectUpdated(old, true, source); return true; }
        return false;
    }
    public boolean removeEffect(MobEffect e) {
        if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, e))) return false;
        MobEffectInstance inst = activeEffects.remove(e);
        if (inst == null) return false;
        m_7285_(inst);
        return true;
    }
    public boolean removeAllEffects() {
        if (f_19853_.f_46443_) return false;
        boolean any = false;
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance inst = it.next();
            if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, inst))) continue;
            m_7285_(inst); it.remove(); any = true;
        }
        return any;
    }
    public boolean curePotionEffects(ItemStack curativeItem) {
        if (f_19853_.f_46443_) return false;
        boolean any = false;
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance inst = it.next();
            if (inst.isCurativeItem(curativeItem) && !MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, inst))) {
                m_7285_(inst); it.remove(); any = true;
            }
        }
        return any;
    }
    protected void onEffectAdded(MobEffectInstance inst, Entity source) {
        if (!f_19853_.f_46443_) inst.m_19544_().addAttributeModifiers(this, attributes, inst.getAmplifier());
    }
    protected void onEffectUpdated(MobEffectInstance inst, boolean reapply, Entity source) {
        if (reapply && !f_19853_.f_46443_) {
            MobEffect e = inst.m_19544_();
            e.removeAttributeModifiers(this, attributes, inst.getAmplifier());
            e.addAttributeModifiers(this, attributes, inst.getAmplifier());
        }
    }
    protected void m_7285_(MobEffectInstance inst) {
        if (!f_19853_.f_46443_) inst.m_19544_().removeAttributeModifiers(this, attributes, inst.getAmplifier());
    }
    protected void tickEffects() {
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance inst = it.next();
            // Expired effects are dropped without the Forge expiry event the game posts first, and
            // no effect particles or colour are updated.
            if (!inst.tick(this) && !f_19853_.f_46443_) { it.remove(); m_7285_(inst); }
        }
    }
    @Override public boolean isInvisible() { return m_21023_(MobEffects.f_19609_); }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);
    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);
    public Iterable<ItemStack> getArmorSlots() {
        List<ItemStack> l = new ArrayList<>();
        for (EquipmentSlot s : EquipmentSlot.values()) if (s.getType() == EquipmentSlot.Type.ARMOR) l.add(getItemBySlot(s));
        return l;
    }
    public ItemStack m_21120_(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public boolean isHolding(Item item) { return m_21205_().m_41720_() == item || m_21206_().m_41720_() == item; }
    public void m_238392_(EquipmentSlot slot, ItemStack oldItem, ItemStack newItem) {
        if (f_19853_.f_46443_ || m_5833_() || f_19797_ == 0) return;
        if (newItem.m_41619_() || ItemStack.m_150942_(oldItem, newItem)) return;
        if (slot.getType() == EquipmentSlot.Type.ARMOR || newItem.m_41720_() instanceof ArmorItem) m_5496_(EQUIP_SOUND, 1.0F, 1.0F);
    }
    /**
     * The game counts worn armour through attribute modifiers added on equip; here each armour
     * item's defence is added straight onto the attribute value.
     */
    public int getArmorValue() {
        double v = m_21133_(Attributes.f_22284_);
        for (ItemStack s : getArmorSlots()) if (s.m_41720_() instanceof ArmorItem a) v += a.getDefense();
        return Mth.m_14107_(v);
    }
    public float getArmorToughness() {
        float t = attributes.hasAttribute(Attributes.ARMOR_TOUGHNESS) ? (float) m_21133_(Attributes.ARMOR_TOUGHNESS) : 0.0F;
        for (ItemStack s : getArmorSlots()) if (s.m_41720_() instanceof ArmorItem a) t += a.getToughness();
        return t;
    }
    public void swing(InteractionHand hand) {
        if (!swinging || swingTime < 0) { swingTime = -1; swinging = true; swingingArm = hand; }
    }

    public LivingEntity m_21188_() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public void setLastHurtByMob(LivingEntity e) { lastHurtByMob = e; lastHurtByMobTimestamp = f_19797_; }
    public void setLastHurtByPlayer(Player p) { lastHurtByPlayer = p; lastHurtByPlayerTime = f_19797_; }
    public LivingEntity m_21214_() { return lastHurtMob; }
    public int m_21215_() { return lastHurtMobTimestamp; }
    public void setLastHurtMob(Entity e) { lastHurtMob = e instanceof LivingEntity l ? l : null; lastHurtMobTimestamp = f_19797_; }
    public DamageSource getLastDamageSource() { return lastDamageSource; }
    public boolean m_6779_(LivingEntity target) { return target.canBeSeenAsEnemy(); }
    public boolean canBeSeenAsEnemy() { return !m_20147_() && m_6084_() && !m_5833_(); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike the game, this stub posts no Forge attack, hurt or damage events, has no shield
        // blocking and no totem check before death.
        if (isInvulnerableTo(source) || f_19853_.f_46443_ || m_21224_()) return false;
        if (m_5803_()) m_5796_();
        animationSpeed = 1.5F;
        boolean fresh = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            hurtDuration = 10;
            hurtTime = hurtDuration;
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity le && le != this) {
            setLastHurtByMob(le);
            le.setLastHurtMob(this);
            if (le instanceof Player p) { lastHurtByPlayerTime = 100; lastHurtByPlayer = p; }
        }
        if (fresh) {
            f_19853_.m_7605_(this, (byte) 2);
            hurtMarked = true;
            Entity direct = source.m_7640_();
            if (direct != null && !source.isExplosion()) {
                double dx = direct.m_20185_() - m_20185_(), dz = direct.m_20189_() - m_20189_();
                if (dx * dx + dz * dz < 1.0E-4D) { dx = (Math.random() - Math.random()) * 0.01D; dz = (Math.random() - Math.random()) * 0.01D; }
                knockback(0.4D, dx, dz);
            }
        }
        if (m_21224_()) {
            SoundEvent death = getDeathSound();
            if (death != null) m_5496_(death, 1.0F, 1.0F);
            m_6667_(source);
        } else if (fresh) {
            SoundEvent hurt = getHurtSound(source);
            if (hurt != null) m_5496_(hurt, 1.0F, 1.0F);
        }
        lastDamageSource = source;
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return;
        // The game also takes damage from absorption hearts before health and wears down worn
        // armour; this stub does neither.
        amount = getDamageAfterArmorAbsorb(source, amount);
        amount = getDamageAfterMagicAbsorb(source, amount);
        if (amount != 0.0F) {
            m_21153_(m_21223_() - amount);
            m_146852_(net.minecraft.world.level.gameevent.GameEvent.ENTITY_DAMAGE, source.getEntity());
        }
    }
    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (source.isBypassArmor()) return amount;
        float armor = getArmorValue(), toughness = getArmorToughness();
        float f = 2.0F + toughness / 4.0F;
        float f1 = Mth.clamp(armor - amount / f, armor * 0.2F, 20.0F);
        return amount * (1.0F - f1 / 25.0F);
    }
    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        // The game skips this reduction only for sources that bypass magic, not invulnerability,
        // and then also applies enchantment protection, which this stub leaves out.
        if (source.isBypassInvul()) return amount;
        MobEffectInstance res = getEffect(MobEffects.f_19606_);
        if (res != null) amount = Math.max(amount * (25 - (res.getAmplifier() + 1) * 5) / 25.0F, 0.0F);
        return amount;
    }
    public void knockback(double strength, double dx, double dz) {
        // The game posts a Forge knockback event that may alter or cancel the push; none is posted
        // here.
        strength *= 1.0D - (attributes.hasAttribute(Attributes.f_22278_) ? m_21133_(Attributes.f_22278_) : 0.0D);
        if (strength <= 0.0D) return;
        hurtMarked = true;
        Vec3 dm = m_20184_();
        Vec3 push = new Vec3(dx, 0.0D, dz).m_82541_().m_82490_(strength);
        m_20334_(dm.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, dm.f_82480_ / 2.0D + strength) : dm.f_82480_, dm.f_82481_ / 2.0D - push.f_82481_);
    }
    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }

    public boolean m_7327_(Entity target) { setLastHurtMob(target); return false; }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        boolean flag = super.m_142535_(distance, multiplier, source);
        // The game lowers fall damage for a jump-boost effect, posts a Forge fall event first and
        // plays a louder sound for big falls; none of that happens here.
        int i = m_5639_(distance, multiplier);
        if (i > 0) {
            m_5496_(FALL_SOUND, 1.0F, 1.0F);
            m_6469_(source, (float) i);
            return true;
        }
        return flag;
    }
    protected int m_5639_(float distance, float multiplier) { return Mth.ceil((distance - 3.0F) * multiplier); }

    public void m_6667_(DamageSource source) {
        // The game posts a Forge death event that can cancel dying and credits the killer; this
        // stub does neither.
        if (m_213877_() || f_20890_) return;
        f_20890_ = true;
        if (m_5803_()) m_5796_();
        if (!f_19853_.f_46443_) {
            dropAllDeathLoot(source);
            f_19853_.m_7605_(this, (byte) 3);
        }
        m_146852_(net.minecraft.world.level.gameevent.GameEvent.ENTITY_DIE, this);
        m_20124_(Pose.DYING);
    }
    protected void dropAllDeathLoot(DamageSource source) {
        // Looting is fixed at zero here, and no experience or Forge drops event follows, unlike
        // the game.
        boolean byPlayer = lastHurtByPlayerTime > 0;
        if (shouldDropLoot() && f_19853_.m_46469_().m_46207_(net.minecraft.world.level.GameRules.RULE_DOMOBLOOT)) {
            m_7625_(source, byPlayer);
            dropCustomDeathLoot(source, 0, byPlayer);
        }
        dropEquipment();
    }
    protected boolean shouldDropLoot() { return true; }
    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean byPlayer) { }
    protected void dropEquipment() { }
    /**
     * The game rolls its loaded loot table with conditions and functions; this stub reads the JSON
     * from the classpath and honours only weighted item entries and set_count.
     */
    protected void m_7625_(DamageSource source, boolean byPlayer) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
        if (key == null) return;
        for (ItemStack s : LootTable.get(new ResourceLocation(key.getNamespace(), "entities/" + key.getPath())).roll(f_19796_)) m_19983_(s);
    }
    protected void tickDeath() {
        ++deathTime;
        if (deathTime >= 20 && !f_19853_.f_46443_ && !m_213877_()) {
            f_19853_.m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }
    @Override public void m_7822_(byte id) {
        super.m_7822_(id);
        // The game also plays the hurt sound for this event and, for id 3, the death sound and
        // makes non-players die; this stub only sets fields.
        if (id == 2) { hurtDuration = 10; hurtTime = 10; animationSpeed = 1.5F; }
        else if (id == 3) { m_21153_(0.0F); }
    }

    public Optional<BlockPos> getSleepingPos() { return sleepingPos; }
    public void m_21250_(BlockPos pos) { sleepingPos = Optional.of(pos); }
    public void clearSleepingPos() { sleepingPos = Optional.empty(); }
    public boolean m_5803_() { return sleepingPos.isPresent(); }
    /**
     * The game also marks the bed block occupied here, and frees it and moves the sleeper beside
     * it on waking; this stub does neither.
     */
    public void m_5802_(BlockPos pos) {
        if (m_20159_()) m_8127_();
        m_20124_(Pose.SLEEPING);
        m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.6875D, pos.m_123343_() + 0.5D);
        m_21250_(pos);
        m_20256_(Vec3.f_82478_);
    }
    public void m_5796_() { clearSleepingPos(); m_20124_(Pose.STANDING); }
    @Override public void m_8127_() {
        Entity v = m_20202_();
        super.m_8127_();
        if (v != null && v != m_20202_()) m_6034_(v.m_20185_(), v.m_20191_().maxY, v.m_20189_());
    }
    @Override public EntityDimensions m_6972_(Pose pose) { return pose == Pose.SLEEPING ? EntityDimensions.fixed(0.2F, 0.2F) : super.m_6972_(pose); }

    @Override
    public void baseTick() {
        // The game's base tick also handles suffocation, world-border and drowning damage and the
        // air supply; none of that runs here.
        animationSpeedOld = animationSpeed;
        super.baseTick();
        if (hurtTime > 0) --hurtTime;
        if (f_19802_ > 0) --f_19802_;
        if (m_21224_()) tickDeath();
        if (lastHurtByPlayerTime > 0) --lastHurtByPlayerTime; else lastHurtByPlayer = null;
        if (lastHurtMob != null && !lastHurtMob.m_6084_()) lastHurtMob = null;
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) setLastHurtByMob(null);
        tickEffects();
        yHeadRotO = f_20885_;
        yBodyRotO = f_20883_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The game stretches or shortens the swing with mining-speed effects; here it always takes
        // six ticks.
        if (swinging && ++swingTime >= 6) { swingTime = 0; swinging = false; }
        m_8107_();
        double dx = m_20185_() - xo, dz = m_20189_() - zo;
        if (dx * dx + dz * dz > 0.0025F) f_20883_ = rotlerp(f_20883_, (float) (Mth.m_14136_(dz, dx) * Mth.RAD_TO_DEG) - 90.0F, 30.0F);
        float off = Mth.m_14177_(f_20885_ - f_20883_);
        if (Math.abs(off) > 75.0F) f_20883_ = f_20885_ - Math.signum(off) * 75.0F;
    }
    private static float rotlerp(float from, float to, float max) { return from + Mth.clamp(Mth.m_14177_(to - from), -max, max); }

    protected boolean isImmobile() { return m_21224_(); }
    @Override protected void outOfWorld() { m_6469_(DamageSource.OUT_OF_WORLD, 4.0F); }
    public boolean isEffectiveAi() { return !f_19853_.f_46443_; }
    protected void serverAiStep() { }
    public void m_6862_(boolean jumping) { f_20899_ = jumping; }
    @Override public boolean m_6087_() { return !m_213877_(); }

    public void m_8107_() {
        if (noJumpDelay > 0) --noJumpDelay;
        Vec3 v = m_20184_();
        m_20334_(Math.abs(v.f_82479_) < 0.003D ? 0.0D : v.f_82479_, Math.abs(v.f_82480_) < 0.003D ? 0.0D : v.f_82480_, Math.abs(v.f_82481_) < 0.003D ? 0.0D : v.f_82481_);
        if (isImmobile()) { f_20899_ = false; f_20900_ = 0.0F; f_20902_ = 0.0F; }
        else if (isEffectiveAi()) serverAiStep();
        if (f_20899_) {
            if (isInFluid()) jumpInFluid(fluidTypeInside);
            else if (m_20096_() && noJumpDelay == 0) { m_6135_(); noJumpDelay = 10; }
        } else noJumpDelay = 0;
        f_20900_ *= 0.98F; f_20902_ *= 0.98F;
        if (!m_20159_() && (isEffectiveAi() || m_6109_())) m_7023_(new Vec3(f_20900_, yya, f_20902_));
    }

    public void jumpInFluid(FluidType type) { m_20256_(m_20184_().m_82520_(0.0D, 0.04D, 0.0D)); }
    protected float getJumpPower() { return 0.42F; }
    protected void m_6135_() {
        Vec3 v = m_20184_();
        // The game adds jump-boost power, scales by the block's jump factor and posts a Forge jump
        // event; here the power is fixed unless overridden.
        m_20334_(v.f_82479_, getJumpPower(), v.f_82481_);
        if (isSprinting()) {
            float f = m_146908_() * Mth.DEG_TO_RAD;
            m_20256_(m_20184_().m_82520_(-Mth.m_14031_(f) * 0.2F, 0.0D, Mth.m_14089_(f) * 0.2F));
        }
    }

    public void m_7023_(Vec3 input) {
        double gravity = 0.08D;
        if (m_20069_() || isInFluid() && !m_20077_()) {
            moveRelative(0.02F, input);
            move(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_().m_82490_(0.8D);
            if (!m_20068_()) v = v.m_82520_(0.0D, -gravity / 16.0D, 0.0D);
            if (horizontalCollision) v = new Vec3(v.f_82479_, 0.3D, v.f_82481_);
            m_20256_(v);
        } else if (m_20077_()) {
            moveRelative(0.02F, input);
            move(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_().m_82490_(0.5D);
            if (!m_20068_()) v = v.m_82520_(0.0D, -gravity / 4.0D, 0.0D);
            m_20256_(v);
        } else {
            // The game takes ground friction from the block underfoot, so ice is slippery; here
            // every ground uses 0.6.
            float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
            moveRelative(m_20096_() ? speed * (1.0F - friction) : 0.02F, input);
            move(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_();
            double vy = v.f_82480_;
            if (!m_20068_()) vy -= gravity;
            m_20334_(v.f_82479_ * friction, vy * 0.98D, v.f_82481_ * friction);
        }
        m_21043_(this, false);
    }

    public void m_21043_(LivingEntity entity, boolean includeHeight) {
        entity.animationSpeedOld = entity.animationSpeed;
        double dx = entity.m_20185_() - entity.xo, dy = includeHeight ? entity.m_20186_() - entity.yo : 0.0D, dz = entity.m_20189_() - entity.zo;
        float f = Math.min((float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 4.0F, 1.0F);
        entity.animationSpeed += (f - entity.animationSpeed) * 0.4F;
        entity.animationPosition += entity.animationSpeed;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128376_("HurtTime", (short) hurtTime);
        tag.m_128376_("DeathTime", (short) deathTime);
        tag.m_128365_("Attributes", attributes.save());
        if (!activeEffects.isEmpty()) {
            ListTag list = new ListTag();
            for (MobEffectInstance i : activeEffects.values()) list.add(i.save(new CompoundTag()));
            tag.m_128365_("ActiveEffects", list);
        }
        sleepingPos.ifPresent(p -> { tag.m_128405_("SleepingX", p.m_123341_()); tag.m_128405_("SleepingY", p.m_123342_()); tag.m_128405_("SleepingZ", p.m_123343_()); });
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Attributes", 9)) attributes.load(tag.m_128437_("Attributes", 10));
        if (tag.m_128425_("ActiveEffects", 9)) {
            ListTag list = tag.m_128437_("ActiveEffects", 10);
            for (int i = 0; i < list.size(); i++) {
                MobEffectInstance inst = MobEffectInstance.load(list.m_128728_(i));
                if (inst != null && !activeEffects.containsKey(inst.m_19544_())) { activeEffects.put(inst.m_19544_(), inst); onEffectAdded(inst, null); }
            }
        }
        if (tag.m_128425_("Health", 99)) m_21153_(tag.m_128457_("Health"));
        hurtTime = tag.m_128448_("HurtTime");
        deathTime = tag.m_128448_("DeathTime");
        if (tag.m_128441_("SleepingX")) {
            BlockPos p = new BlockPos(tag.m_128451_("SleepingX"), tag.m_128451_("SleepingY"), tag.m_128451_("SleepingZ"));
            m_21250_(p);
            m_20124_(Pose.SLEEPING);
        }
    }

    static final class LootTable {
        private static final Map<ResourceLocation, LootTable> CACHE = new HashMap<>();
        private final JsonArray pools;
        private LootTable(JsonArray pools) { this.pools = pools; }

        static synchronized LootTable get(ResourceLocation id) {
            return CACHE.computeIfAbsent(id, k -> {
                String path = "data/" + k.getNamespace() + "/loot_tables/" + k.getPath() + ".json";
                try (InputStream in = LivingEntity.class.getClassLoader().getResourceAsStream(path)) {
                    if (in == null) return new LootTable(new JsonArray());
                    JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    return new LootTable(o.has("pools") ? o.getAsJsonArray("pools") : new JsonArray());
                } catch (Exception e) {
                    throw new IllegalStateException("Bad loot table " + path, e);
                }
            });
        }

        List<ItemStack> roll(RandomSource random) {
            List<ItemStack> out = new ArrayList<>();
            for (JsonElement pe : pools) {
                JsonObject pool = pe.getAsJsonObject();
                int rolls = number(pool.get("rolls"), random, 1);
                JsonArray entries = pool.getAsJsonArray("entries");
                int total = 0;
                for (JsonElement e : entries) total += e.getAsJsonObject().has("weight") ? e.getAsJsonObject().get("weight").getAsInt() : 1;
                for (int r = 0; r < rolls && total > 0; r++) {
                    int pick = random.m_188503_(total);
                    for (JsonElement e : entries) {
                        JsonObject entry = e.getAsJsonObject();
                        pick -= entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                        if (pick >= 0) continue;
                        if (entry.has("name") && "minecraft:item".equals(entry.has("type") ? entry.get("type").getAsString() : "minecraft:item")) {
                            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                            int count = 1;
                            if (entry.has("functions")) for (JsonElement f : entry.getAsJsonArray("functions"))
                                if (f.getAsJsonObject().get("function").getAsString().endsWith("set_count")) count = number(f.getAsJsonObject().get("count"), random, 1);
                            if (item != null && count > 0) out.add(new ItemStack(item, count));
                        }
                        break;
                    }
                }
            }
            return out;
        }

        private static int number(JsonElement e, RandomSource random, int def) {
            if (e == null) return def;
            if (e.isJsonPrimitive()) return (int) e.getAsFloat();
            JsonObject o = e.getAsJsonObject();
            int min = (int) o.get("min").getAsFloat(), max = (int) o.get("max").getAsFloat();
            return min + random.m_188503_(Math.max(1, max - min + 1));
        }
    }
}
