// Stand-in for the game API: a player: inventory, abilities, open menu, interacting, attacking, picking up items.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.OptionalInt;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.f_36095_ = new InventoryMenu(inventory, this);
        this.f_36096_ = f_36095_;
        // Always starts at the origin with zero rotation, whereas the game's player is placed at
        // the spawn position and angle given to its constructor.
        m_7678_(0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).add(Attributes.f_22283_);
    }

    public String getGameProfileName() { return name; }
    @Override public Component getName() { return Component.m_237113_(name); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public boolean m_7500_() { return abilities.f_35937_; }
    public void setCreative(boolean creative) { abilities.f_35937_ = creative; abilities.invulnerable = creative; abilities.mayfly = creative; }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }
    @Override public double m_6049_() { return -0.35D; }
    @Override protected float getEyeHeight(Pose pose, EntityDimensions dims) {
        // Fall-flying and spin-attack poses fall through to 1.62 here, whereas the game gives them
        // 0.4, like swimming.
        return pose == Pose.SLEEPING ? 0.2F : pose == Pose.CROUCHING ? 1.27F : pose == Pose.SWIMMING ? 0.4F : 1.62F;
    }
    @Override public boolean canBeSeenAsEnemy() { return !abilities.invulnerable && super.canBeSeenAsEnemy(); }
    @Override protected boolean isImmobile() { return super.isImmobile() || m_5803_(); }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot.getType()) {
            case HAND -> slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.offhand.get(0);
            case ARMOR -> inventory.armor.get(slot.getIndex());
        };
    }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = getItemBySlot(slot);
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
        else inventory.armor.set(slot.getIndex(), stack);
        m_238392_(slot, old, stack);
    }

    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        if (m_5833_()) return InteractionResult.PASS;
        ItemStack held = m_21120_(hand);
        ItemStack copy = held.m_41777_();
        InteractionResult r = entity.m_6096_(this, hand);
        if (r.m_19077_()) {
            if (m_7500_() && held == m_21120_(hand) && held.m_41613_() < copy.m_41613_()) held.m_41764_(copy.m_41613_());
            return r;
        }
        // When the entity does not take the action, this passes at once; the game then also tries
        // the held item's own use on a living target.
        return InteractionResult.PASS;
    }

    public void attack(Entity target) {
        if (!target.isAttackable() || target.skipAttackInteraction(this)) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        // Damage here is the attack attribute plus the held sword's own damage, with no cooldown
        // scaling, critical hit, sweep, knockback or enchantment bonus; in the game the sword's
        // damage comes through its attribute modifiers instead.
        if (m_21205_().m_41720_() instanceof SwordItem sword) damage += sword.m_43299_();
        if (damage <= 0.0F) return;
        setLastHurtMob(target);
        if (target.m_6469_(DamageSource.m_19344_(this), damage)) m_19970_(this, target);
        swing(InteractionHand.MAIN_HAND);
    }

    public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }
    public void m_6915_() {
        f_36096_.removed(this);
        f_36096_ = f_36095_;
    }

    public ItemEntity drop(ItemStack stack, boolean dropAround) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), getEyeY() - 0.3D, m_20189_(), stack);
        item.m_32010_(40);
        if (dropAround) {
            float f = f_19796_.m_188501_() * 0.5F, a = f_19796_.m_188501_() * (float) (Math.PI * 2);
            item.m_20334_(-Math.sin(a) * f, 0.2D, Math.cos(a) * f);
        } else {
            net.minecraft.world.phys.Vec3 look = m_20154_().m_82490_(0.3D);
            item.m_20334_(look.f_82479_, look.f_82480_ + 0.1D, look.f_82481_);
            item.m_32052_(m_20148_());
        }
        if (!f_19853_.f_46443_) f_19853_.m_7967_(item);
        return item;
    }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.invulnerable && !source.isBypassInvul()) return false;
        return super.m_6469_(source, amount);
    }

    @Override protected void dropEquipment() { inventory.dropAll(); }

    @Override public void m_6083_() {
        if (!f_19853_.f_46443_ && m_6144_() && m_20159_()) { m_8127_(); m_20260_(false); return; }
        super.m_6083_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        f_20885_ = m_146908_();
        if (f_36096_ != f_36095_ && !f_36096_.m_6875_(this)) m_6915_();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_6084_() && !m_5833_()) {
            List<Entity> near = f_19853_.m_6249_(this, m_20191_().m_82377_(1.0D, 0.5D, 1.0D), e -> true);
            for (Entity e : near) if (e instanceof ItemEntity item) item.playerTouch(this);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.save(new net.minecraft.nbt.ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.selected);
        abilities.addSaveData(tag);
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.load(tag.m_128437_("Inventory", 10));
        inventory.selected = tag.m_128451_("SelectedItemSlot");
        abilities.loadSaveData(tag);
    }
}
