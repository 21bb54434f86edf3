// Stand-in for the game API: an entity drawn as an item (thrown items, fireballs).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack m_7846_();
}
