// Stand-in for the game API: a tool material (durability, mining speed and level, damage bonus).
package net.minecraft.world.item;

public interface Tier {
    int getUses();
    float getSpeed();
    float getAttackDamageBonus();
    int getLevel();
    int getEnchantmentValue();
}
