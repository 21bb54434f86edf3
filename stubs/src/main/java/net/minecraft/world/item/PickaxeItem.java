// Stand-in for the game API: a pickaxe (a Pal with one in hand mines ores).
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties p) { super(attackDamage, attackSpeed, tier, p); }
}
