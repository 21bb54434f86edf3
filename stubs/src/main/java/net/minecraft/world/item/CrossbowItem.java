// Stand-in for the game API: the crossbow (also takes fireworks).
package net.minecraft.world.item;

import java.util.function.Predicate;

public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem(Item.Properties p) { super(p); }
    @Override public Predicate<ItemStack> getAllSupportedProjectiles() { return ARROW_ONLY.or(s -> s.m_41720_() == Items.FIREWORK_ROCKET); }
    @Override public int getDefaultProjectileRange() { return 8; }
}
