// Stand-in for the game API: an item stack lying in the world: falls, slides, is picked up after its delay, despawns.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
    public static final int LIFETIME = 6000;
    private int age, pickupDelay, health = 5;
    private UUID thrower, owner;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.m_213780_().nextDouble() * 0.2D - 0.1D, 0.2D, level.m_213780_().nextDouble() * 0.2D - 0.1D);
    }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_20334_(dx, dy, dz);
        setItem(stack);
    }

    @Override protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_); }

    public ItemStack m_32055_() { return f_19804_.m_135370_(DATA_ITEM); }
    public void setItem(ItemStack stack) { f_19804_.m_135381_(DATA_ITEM, stack); }
    public void m_32010_(int ticks) { pickupDelay = ticks; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    public void setNoPickUpDelay() { pickupDelay = 0; }
    public boolean hasPickUpDelay() { return pickupDelay > 0; }
    public void m_32052_(UUID id) { thrower = id; }
    public UUID getThrower() { return thrower; }
    public void setOwner(UUID id) { owner = id; }
    public int getAge() { return age; }

    @Override
    public void m_8119_() {
        if (m_32055_().m_41619_()) { m_146870_(); return; }
        // This stub neither merges nearby matching stacks nor handles lava or pushing out of
        // blocks, as Minecraft's ItemEntity does.
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) --pickupDelay;
        Vec3 v = m_20184_();
        if (m_20069_()) m_20334_(v.f_82479_ * 0.99D, v.f_82480_ + (v.f_82480_ < 0.06D ? 5.0E-4D : 0.0D), v.f_82481_ * 0.99D);
        else if (!m_20068_()) m_20256_(v.m_82520_(0.0D, -0.04D, 0.0D));
        move(MoverType.SELF, m_20184_());
        // Ground friction is fixed at 0.6 here, while Minecraft uses the friction of the block
        // below, so items slide further on ice.
        double f = m_20096_() ? 0.6D * 0.98D : 0.98D;
        v = m_20184_();
        m_20334_(v.f_82479_ * f, v.f_82480_ * 0.98D, v.f_82481_ * f);
        if (m_20096_() && v.f_82480_ < 0.0D) m_20256_(m_20184_().m_82542_(1.0D, -0.5D, 1.0D));
        if (age != -32768) ++age;
        if (!f_19853_.f_46443_ && age >= LIFETIME) m_146870_();
    }

    public void playerTouch(Player player) {
        if (f_19853_.f_46443_ || pickupDelay > 0 || owner != null && !owner.equals(player.m_20148_())) return;
        ItemStack stack = m_32055_();
        if (stack.m_41619_()) return;
        player.m_150109_().add(stack);
        if (stack.m_41619_()) { m_146870_(); setItem(ItemStack.f_41583_); }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Every damage source counts here, while Minecraft spares stacks that the source cannot
        // hurt, such as fire-resistant items in fire, and nether stars in explosions.
        if (isInvulnerableTo(source) || f_19853_.f_46443_) return false;
        health -= (int) amount;
        if (health <= 0) m_146870_();
        return true;
    }

    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Health", (short) health);
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        if (thrower != null) tag.m_128362_("Thrower", thrower);
        if (owner != null) tag.m_128362_("Owner", owner);
        if (!m_32055_().m_41619_()) tag.m_128365_("Item", m_32055_().m_41739_(new CompoundTag()));
    }
    @Override protected void m_7378_(CompoundTag tag) {
        health = tag.m_128448_("Health");
        age = tag.m_128448_("Age");
        if (tag.m_128441_("PickupDelay")) pickupDelay = tag.m_128448_("PickupDelay");
        if (tag.m_128403_("Thrower")) thrower = tag.m_128342_("Thrower");
        if (tag.m_128403_("Owner")) owner = tag.m_128342_("Owner");
        setItem(ItemStack.m_41712_(tag.m_128469_("Item")));
        if (m_32055_().m_41619_()) m_146870_();
    }
}
