// Stand-in for the game API: an axe (a Pal with one in hand fells trees).
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties p) { super(attackDamage, attackSpeed, tier, p); }
}
