// Stand-in for the game API: the vanilla armour materials (values per slot feet, legs, chest, head).
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * The game's enum also defines a turtle material, which this stub lacks.
 */
public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, new int[]{1, 2, 3, 1}, 15, 0.0F, 0.0F),
    CHAINMAIL("chainmail", 15, new int[]{1, 4, 5, 2}, 12, 0.0F, 0.0F),
    IRON("iron", 15, new int[]{2, 5, 6, 2}, 9, 0.0F, 0.0F),
    GOLD("gold", 7, new int[]{1, 3, 5, 2}, 25, 0.0F, 0.0F),
    DIAMOND("diamond", 33, new int[]{3, 6, 8, 3}, 10, 2.0F, 0.0F),
    NETHERITE("netherite", 37, new int[]{3, 6, 8, 3}, 15, 3.0F, 0.1F);

    private static final int[] HEALTH_PER_SLOT = {13, 15, 16, 11};
    private final String name;
    private final int durabilityMultiplier, enchantmentValue;
    private final int[] slotProtections;
    private final float toughness, knockbackResistance;

    ArmorMaterials(String name, int durabilityMultiplier, int[] slotProtections, int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name; this.durabilityMultiplier = durabilityMultiplier; this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue; this.toughness = toughness; this.knockbackResistance = knockbackResistance;
    }

    private static int armorIndex(EquipmentSlot slot) {
        // The game indexes by getIndex for any slot without checking its type; this stub throws
        // for hand slots.
        if (slot.getType() != EquipmentSlot.Type.ARMOR) throw new IllegalArgumentException("not an armour slot: " + slot);
        return slot.getIndex();
    }

    @Override public int getDurabilityForSlot(EquipmentSlot slot) { return HEALTH_PER_SLOT[armorIndex(slot)] * durabilityMultiplier; }
    @Override public int getDefenseForSlot(EquipmentSlot slot) { return slotProtections[armorIndex(slot)]; }
    @Override public int getEnchantmentValue() { return enchantmentValue; }
    @Override public String getName() { return name; }
    @Override public float m_6651_() { return toughness; }
    @Override public float getKnockbackResistance() { return knockbackResistance; }
}
