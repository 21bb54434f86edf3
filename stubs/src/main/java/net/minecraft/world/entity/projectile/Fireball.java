// Stand-in for the game API: a powered projectile drawn as an item (the fire charge).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Fireball extends AbstractHurtingProjectile implements ItemSupplier {
    public Fireball(EntityType<? extends Fireball> type, Level level) { super(type, level); }
    public Fireball(EntityType<? extends Fireball> type, LivingEntity shooter, double dx, double dy, double dz, Level level) { super(type, shooter, dx, dy, dz, level); }

    @Override
    public ItemStack m_7846_() { return new ItemStack(Items.f_42613_); }
}
