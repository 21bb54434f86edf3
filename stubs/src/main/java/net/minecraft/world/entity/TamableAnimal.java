// Stand-in for the game API: an animal a player can tame: owner UUID, tame and sitting flags.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    protected static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135027_);
    protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    @Override protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
        f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
    }

    public boolean isTame() { return (f_19804_.m_135370_(DATA_FLAGS_ID) & 4) != 0; }
    public void setTame(boolean tame) { setFlag(4, tame); }
    public boolean isInSittingPose() { return (f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0; }
    public void setInSittingPose(boolean sit) { setFlag(1, sit); }
    public boolean isOrderedToSit() { return orderedToSit; }
    public void setOrderedToSit(boolean sit) { orderedToSit = sit; }
    private void setFlag(int bit, boolean on) {
        byte b = f_19804_.m_135370_(DATA_FLAGS_ID);
        f_19804_.m_135381_(DATA_FLAGS_ID, (byte) (on ? b | bit : b & ~bit));
    }

    public UUID getOwnerUUID() { return f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null); }
    public void setOwnerUUID(UUID id) { f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(id)); }
    /**
     * This only sets the flag and the owner, unlike the game's version, which also fires the
     * tame-animal advancement trigger for a server player.
     */
    public void tame(Player player) { setTame(true); setOwnerUUID(player.m_20148_()); }
    public LivingEntity m_21826_() {
        UUID id = getOwnerUUID();
        return id == null ? null : f_19853_.m_46003_(id);
    }
    public boolean isOwnedBy(LivingEntity e) { return e == m_21826_(); }

    @Override public boolean m_6779_(LivingEntity target) { return !isOwnedBy(target) && super.m_6779_(target); }
    @Override public boolean m_7307_(Entity other) {
        if (isTame()) {
            LivingEntity owner = m_21826_();
            if (other == owner) return true;
            if (owner != null) return owner.m_7307_(other);
        }
        return super.m_7307_(other);
    }

    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (getOwnerUUID() != null) tag.m_128362_("Owner", getOwnerUUID());
        tag.m_128379_("Sitting", orderedToSit);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only a UUID-typed Owner tag is read here, unlike the game, which also converts an owner
        // saved as a player-name string.
        if (tag.m_128403_("Owner")) { setOwnerUUID(tag.m_128342_("Owner")); setTame(true); }
        orderedToSit = tag.m_128471_("Sitting");
        setInSittingPose(orderedToSit);
    }
}
