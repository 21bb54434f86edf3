// Stand-in for the game API: a living entity with AI: goal and target selectors, navigation, controls, leash, equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    public int f_21364_;
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    private LivingEntity target;
    private boolean persistenceRequired, aggressive, noAi;
    private Entity leashHolder;
    private CompoundTag leashInfoTag;
    private BlockPos restrictCenter = BlockPos.f_121853_;
    private float restrictRadius = -1.0F;
    private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
    private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);
    protected final float[] handDropChances = {0.085F, 0.085F}, armorDropChances = {0.085F, 0.085F, 0.085F, 0.085F};
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    public int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = createNavigation(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    protected PathNavigation createNavigation(Level level) { return new GroundPathNavigation(this, level); }
    protected void m_8099_() { }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22284_).add(Attributes.ARMOR_TOUGHNESS);
    }
    public static AttributeSupplier.Builder m_21552_() { return createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0D).add(Attributes.f_22282_); }

    public LookControl m_21563_() { return lookControl; }
    public MoveControl m_21566_() { return moveControl; }
    public JumpControl m_21569_() { return jumpControl; }
    public PathNavigation m_21573_() { return navigation; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity t) { target = t; }
    public boolean isAggressive() { return aggressive; }
    public void m_21561_(boolean v) { aggressive = v; }
    public boolean isNoAi() { return noAi; }
    public void setNoAi(boolean v) { noAi = v; }
    public int m_8132_() { return 40; }
    public int getMaxHeadYRot() { return 75; }
    public float m_21439_(BlockPathTypes t) { Float f = pathfindingMalus.get(t); return f == null ? t.m_77124_() : f; }
    public void m_21441_(BlockPathTypes t, float malus) { pathfindingMalus.put(t, malus); }
    public float getWalkTargetValue(BlockPos pos) { return 0.0F; }

    public void m_21391_(Entity e, float maxYaw, float maxPitch) {
        double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
        double dy = e instanceof LivingEntity ? e.getEyeY() - getEyeY() : (e.m_20191_().minY + e.m_20191_().maxY) / 2.0D - getEyeY();
        double h = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Mth.m_14136_(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(dy, h) * Mth.RAD_TO_DEG);
        m_146926_(m_146909_() + Mth.clamp(Mth.m_14177_(pitch - m_146909_()), -maxPitch, maxPitch));
        m_146922_(m_146908_() + Mth.clamp(Mth.m_14177_(yaw - m_146908_()), -maxYaw, maxYaw));
    }

    public void m_21446_(BlockPos center, int radius) { restrictCenter = center; restrictRadius = radius; }
    public BlockPos getRestrictCenter() { return restrictCenter; }
    public float getRestrictRadius() { return restrictRadius; }
    public boolean hasRestriction() { return restrictRadius != -1.0F; }
    public void clearRestriction() { restrictRadius = -1.0F; }
    public boolean isWithinRestriction(BlockPos p) {
        if (restrictRadius == -1.0F) return true;
        double dx = p.m_123341_() - restrictCenter.m_123341_(), dy = p.m_123342_() - restrictCenter.m_123342_(), dz = p.m_123343_() - restrictCenter.m_123343_();
        return dx * dx + dy * dy + dz * dz < restrictRadius * restrictRadius;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        // Volume and pitch are fixed at 1.0 here, unlike the game's Mob, which plays the ambient
        // sound at its sound volume with a randomised voice pitch.
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            SoundEvent s = m_7515_();
            if (s != null) m_5496_(s, 1.0F, 1.0F);
        }
    }
    protected SoundEvent m_7515_() { return null; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!f_19853_.f_46443_) {
            m_6119_();
            if (f_19797_ % 5 == 0) updateControlFlags();
        }
    }

    protected void updateControlFlags() {
        boolean free = !(m_6688_() instanceof Mob);
        f_21345_.m_25360_(Goal.Flag.MOVE, free);
        // JUMP takes the same flag as MOVE here, unlike the game's Mob, which also turns JUMP off
        // while the mob rides a boat.
        f_21345_.m_25360_(Goal.Flag.JUMP, free);
        f_21345_.m_25360_(Goal.Flag.LOOK, free);
    }

    @Override
    protected void serverAiStep() {
        f_20900_ = 0.0F; yya = 0.0F; f_20902_ = 0.0F;
        if (noAi) return;
        // Here both selectors tick fully on every call and no sensing step runs. The game's Mob
        // ticks sensing first and fully ticks the selectors only on alternate ticks.
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        customServerAiStep();
        moveControl.tick();
        lookControl.tick();
        jumpControl.tick();
    }
    protected void customServerAiStep() { }

    @Override
    public boolean m_7327_(Entity target) {
        // Damage and knockback come from attributes alone here, unlike the game's Mob, which adds
        // the held weapon's enchantment bonuses and sets the target on fire for fire aspect.
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knock = getAttributes().hasAttribute(Attributes.f_22282_) ? (float) m_21133_(Attributes.f_22282_) : 0.0F;
        boolean hit = target.m_6469_(DamageSource.m_19370_(this), damage);
        if (hit) {
            if (knock > 0.0F && target instanceof LivingEntity l) {
                float r = m_146908_() * Mth.DEG_TO_RAD;
                l.knockback(knock * 0.5F, Mth.m_14031_(r), -Mth.m_14089_(r));
                m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }
            m_19970_(this, target);
            setLastHurtMob(target);
        }
        return hit;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        AttributeInstance follow = m_21051_(Attributes.f_22277_);
        // Only the follow-range bonus is applied here, unlike the game's Mob, which also makes
        // about one mob in twenty left-handed at this point.
        if (follow != null)
            follow.addPermanentModifier(new AttributeModifier("Random spawn bonus", f_19796_.m_188583_() * 0.05D, AttributeModifier.Operation.MULTIPLY_BASE));
        return data;
    }
    public void m_21530_() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? handItems.get(slot.getIndex()) : armorItems.get(slot.getIndex());
    }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = getItemBySlot(slot);
        if (slot.getType() == EquipmentSlot.Type.HAND) handItems.set(slot.getIndex(), stack); else armorItems.set(slot.getIndex(), stack);
        m_238392_(slot, old, stack);
    }
    public void setDropChance(EquipmentSlot slot, float chance) {
        if (slot.getType() == EquipmentSlot.Type.HAND) handDropChances[slot.getIndex()] = chance; else armorDropChances[slot.getIndex()] = chance;
    }
    @Override
    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean byPlayer) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack s = getItemBySlot(slot);
            float chance = slot.getType() == EquipmentSlot.Type.HAND ? handDropChances[slot.getIndex()] : armorDropChances[slot.getIndex()];
            // Looting is ignored and curse-of-vanishing items can drop here. The game's Mob lowers
            // the roll by 0.01 per looting level, skips such items and randomly damages damageable
            // drops whose chance is not above 1.
            if (!s.m_41619_() && (chance > 1.0F || byPlayer && f_19796_.m_188501_() < chance)) {
                m_19983_(s);
                setItemSlot(slot, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) return InteractionResult.PASS;
        if (leashHolder == player) {
            m_21455_(true, !player.m_7500_());
            return InteractionResult.m_19078_(f_19853_.f_46443_);
        }
        ItemStack stack = player.m_21120_(hand);
        // Only a lead is handled before m_6071_ here, unlike the game's Mob, which also handles
        // name tags and spawn eggs at this point.
        if (stack.m_41720_() == Items.LEAD && m_6573_(player)) {
            m_21463_(player, true);
            if (!player.m_7500_()) stack.m_41774_(1);
            return InteractionResult.m_19078_(f_19853_.f_46443_);
        }
        InteractionResult r = m_6071_(player, hand);
        if (r.m_19077_()) { m_146852_(GameEvent.ENTITY_INTERACT, player); return r; }
        return super.m_6096_(player, hand);
    }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * This stub checks only whether a leash is already held, unlike the game's Mob, which also
     * refuses leashing for any Enemy.
     */
    public boolean m_6573_(Player player) { return !m_21523_(); }
    public boolean m_21523_() { return leashHolder != null; }
    public Entity m_21524_() {
        if (leashHolder == null && leashInfoTag != null && !f_19853_.f_46443_) restoreLeashFromSave();
        return leashHolder;
    }
    /**
     * sendPacket is ignored here and in m_21455_, unlike the game's Mob, which sends a leash link
     * packet from the server to clients when it is true.
     */
    public void m_21463_(Entity holder, boolean sendPacket) {
        leashHolder = holder;
        leashInfoTag = null;
        if (m_20159_()) m_8127_();
    }
    public void m_21455_(boolean sendPacket, boolean dropLead) {
        if (leashHolder == null) return;
        leashHolder = null;
        leashInfoTag = null;
        if (!f_19853_.f_46443_ && dropLead) m_19983_(new ItemStack(Items.LEAD));
    }
    protected void m_6119_() {
        if (leashInfoTag != null) restoreLeashFromSave();
        if (leashHolder != null && (!m_6084_() || !leashHolder.m_6084_())) m_21455_(true, true);
    }
    private void restoreLeashFromSave() {
        CompoundTag t = leashInfoTag;
        if (t == null) return;
        if (t.m_128403_("UUID")) {
            Entity e = f_19853_.getEntityByUUID(t.m_128342_("UUID"));
            if (e != null) m_21463_(e, true);
        } else if (t.m_128441_("X")) {
            m_21463_(LeashFenceKnotEntity.m_31844_(f_19853_, new BlockPos(t.m_128451_("X"), t.m_128451_("Y"), t.m_128451_("Z"))), true);
        }
        if (leashInfoTag != null && f_19797_ > 100) { m_19983_(new ItemStack(Items.LEAD)); leashInfoTag = null; }
    }

    @Override public Entity m_6688_() {
        Entity first = getFirstPassenger();
        return !noAi && first instanceof Mob ? first : null;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // The game's Mob also saves CanPickUpLoot, LeftHanded and DeathLootTable, which this stub
        // omits.
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128365_("ArmorItems", saveStacks(armorItems));
        tag.m_128365_("HandItems", saveStacks(handItems));
        ListTag hc = new ListTag(), ac = new ListTag();
        for (float f : handDropChances) hc.add(FloatTag.m_128566_(f));
        for (float f : armorDropChances) ac.add(FloatTag.m_128566_(f));
        tag.m_128365_("HandDropChances", hc);
        tag.m_128365_("ArmorDropChances", ac);
        if (leashHolder != null) {
            CompoundTag l = new CompoundTag();
            if (leashHolder instanceof LeashFenceKnotEntity k) {
                BlockPos p = k.getPos();
                l.m_128405_("X", p.m_123341_()); l.m_128405_("Y", p.m_123342_()); l.m_128405_("Z", p.m_123343_());
            } else l.m_128362_("UUID", leashHolder.m_20148_());
            tag.m_128365_("Leash", l);
        } else if (leashInfoTag != null) tag.m_128365_("Leash", leashInfoTag.m_6426_());
        if (noAi) tag.m_128379_("NoAI", true);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        loadStacks(tag.m_128437_("ArmorItems", 10), armorItems);
        loadStacks(tag.m_128437_("HandItems", 10), handItems);
        ListTag hc = tag.m_128437_("HandDropChances", 5), ac = tag.m_128437_("ArmorDropChances", 5);
        for (int i = 0; i < hc.size() && i < 2; i++) handDropChances[i] = hc.m_128775_(i);
        for (int i = 0; i < ac.size() && i < 4; i++) armorDropChances[i] = ac.m_128775_(i);
        if (tag.m_128425_("Leash", 10)) leashInfoTag = tag.m_128469_("Leash");
        noAi = tag.m_128471_("NoAI");
    }

    private static ListTag saveStacks(NonNullList<ItemStack> stacks) {
        ListTag l = new ListTag();
        for (ItemStack s : stacks) { CompoundTag t = new CompoundTag(); if (!s.m_41619_()) s.m_41739_(t); l.add(t); }
        return l;
    }
    private static void loadStacks(ListTag l, NonNullList<ItemStack> into) {
        for (int i = 0; i < l.size() && i < into.size(); i++) into.set(i, ItemStack.m_41712_(l.m_128728_(i)));
    }
}
