// Stand-in for the game API: the bow.
package net.minecraft.world.item;

import java.util.function.Predicate;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Item.Properties p) { super(p); }
    @Override public Predicate<ItemStack> getAllSupportedProjectiles() { return ARROW_ONLY; }
    @Override public int getDefaultProjectileRange() { return 15; }
}
