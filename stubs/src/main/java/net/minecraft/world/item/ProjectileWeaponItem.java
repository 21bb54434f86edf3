// Stand-in for the game API: a weapon that shoots ammunition (bow, crossbow) and the ammunition it takes.
package net.minecraft.world.item;

import java.util.function.Predicate;

public abstract class ProjectileWeaponItem extends Item {
    public static final Predicate<ItemStack> ARROW_ONLY = s -> s.m_41720_() == Items.f_42412_;

    public ProjectileWeaponItem(Item.Properties p) { super(p); }

    public abstract Predicate<ItemStack> getAllSupportedProjectiles();

    public abstract int getDefaultProjectileRange();
}
