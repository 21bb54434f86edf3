// Stand-in for the game API: a thrown projectile that carries (and is drawn as) an item kept in synched data.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK = SynchedEntityData.m_135353_(ThrowableItemProjectile.class, EntityDataSerializers.ITEM_STACK);

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) { super(type, x, y, z, level); }
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) { super(type, shooter, level); }

    public void m_37446_(ItemStack stack) {
        if (stack.m_41720_() != m_7881_() || stack.m_41782_()) {
            ItemStack one = stack.m_41777_();
            one.m_41764_(1);
            f_19804_.m_135381_(DATA_ITEM_STACK, one);
        }
    }

    protected abstract Item m_7881_();

    protected ItemStack m_37454_() { return f_19804_.m_135370_(DATA_ITEM_STACK); }

    @Override
    public ItemStack m_7846_() {
        ItemStack raw = m_37454_();
        return raw.m_41619_() ? new ItemStack(m_7881_()) : raw;
    }

    @Override
    protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM_STACK, ItemStack.f_41583_); }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ItemStack raw = m_37454_();
        if (!raw.m_41619_()) tag.m_128365_("Item", raw.m_41739_(new CompoundTag()));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The stack is read only when an Item entry exists, while the game's class always passes
        // the read stack to the setter, even when the entry is absent.
        if (tag.m_128441_("Item")) m_37446_(ItemStack.m_41712_(tag.m_128469_("Item")));
    }
}
