// Stand-in for the game API: a piece of armour for one slot, with its material's defence and toughness.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final EquipmentSlot slot;
    private final int defense;
    private final float toughness;

    public ArmorItem(ArmorMaterial material, EquipmentSlot slot, Item.Properties p) {
        super(p.defaultDurability(material.getDurabilityForSlot(slot)));
        this.material = material; this.slot = slot;
        this.defense = material.getDefenseForSlot(slot);
        this.toughness = material.m_6651_();
    }

    public ArmorMaterial m_40401_() { return material; }
    public EquipmentSlot getSlot() { return slot; }
    public int getDefense() { return defense; }
    public float getToughness() { return toughness; }
    @Override public EquipmentSlot getEquipmentSlot(ItemStack stack) { return slot; }
}
