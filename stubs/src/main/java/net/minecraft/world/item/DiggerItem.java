// Stand-in for the game API: a mining tool (axe, pickaxe, hoe) with its attack damage and speed.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
    private final float attackDamage, attackSpeed;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Item.Properties p) {
        super(tier, p);
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
        this.attackSpeed = attackSpeed;
    }

    public float getAttackDamage() { return attackDamage; }
    public float getAttackSpeed() { return attackSpeed; }
}
