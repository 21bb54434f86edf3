// Stand-in for the game API: a sword; its damage is its own plus its material's bonus.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    private final float attackDamage, attackSpeed;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties p) {
        super(tier, p);
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
        this.attackSpeed = attackSpeed;
    }

    public float m_43299_() { return attackDamage; }
    public float getAttackSpeed() { return attackSpeed; }
}
