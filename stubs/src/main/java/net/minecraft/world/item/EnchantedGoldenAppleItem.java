// Stand-in for the game API: the enchanted golden apple (a food that glints).
package net.minecraft.world.item;

public class EnchantedGoldenAppleItem extends Item {
    public EnchantedGoldenAppleItem(Item.Properties p) { super(p); }

    public boolean isFoil(ItemStack stack) { return true; }
}
