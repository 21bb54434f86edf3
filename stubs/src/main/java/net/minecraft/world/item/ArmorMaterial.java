// Stand-in for the game API: an armour material (durability, defence per slot, toughness).
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public interface ArmorMaterial {
    int getDurabilityForSlot(EquipmentSlot slot);
    int getDefenseForSlot(EquipmentSlot slot);
    int getEnchantmentValue();
    String getName();
    float m_6651_();
    float getKnockbackResistance();
}
