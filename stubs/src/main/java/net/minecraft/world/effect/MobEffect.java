// Stand-in for the game API: a status effect kind, with the attribute modifiers it puts on while active.
package net.minecraft.world.effect;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect modifier", amount, operation));
        return this;
    }

    public Map<Attribute, AttributeModifier> getAttributeModifiers() { return attributeModifiers; }
    public double getAttributeModifierValue(int amplifier, AttributeModifier m) { return m.getAmount() * (amplifier + 1); }

    public void addAttributeModifiers(LivingEntity entity, AttributeMap map, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = map.getInstance(e.getKey());
            if (inst == null) continue;
            AttributeModifier m = e.getValue();
            inst.removeModifier(m.getId());
            inst.addPermanentModifier(new AttributeModifier(m.getId(), getDescriptionId() + " " + amplifier, getAttributeModifierValue(amplifier, m), m.getOperation()));
        }
    }

    public void removeAttributeModifiers(LivingEntity entity, AttributeMap map, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = map.getInstance(e.getKey());
            if (inst != null) inst.removeModifier(e.getValue().getId());
        }
    }

    /**
     * Does nothing here, whereas the game's base class applies per-tick effects such as
     * regeneration, poison and healing in this method.
     */
    public void applyEffectTick(LivingEntity entity, int amplifier) { }
    public boolean isDurationEffectTick(int duration, int amplifier) { return false; }
    public boolean isInstantenous() { return false; }

    public MobEffectCategory getCategory() { return category; }
    public boolean isBeneficial() { return category == MobEffectCategory.BENEFICIAL; }
    public int getColor() { return color; }

    public List<ItemStack> getCurativeItems() { List<ItemStack> l = new ArrayList<>(); l.add(new ItemStack(Items.f_42455_)); return l; }

    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return key == null ? "effect.unregistered" : "effect." + key.getNamespace() + "." + key.getPath();
    }
    @Override public String toString() { return getDescriptionId(); }
}
