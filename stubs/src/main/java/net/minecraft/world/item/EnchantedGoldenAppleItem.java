// Stand-in for the game API: the enchanted golden apple (a food that glints).
package net.minecraft.world.item;

public class EnchantedGoldenAppleItem extends Item {
    public EnchantedGoldenAppleItem(Item.Properties p) { super(p); }

    /** It always shows the enchantment glint. */
    public boolean isFoil(ItemStack stack) { return true; }
}
