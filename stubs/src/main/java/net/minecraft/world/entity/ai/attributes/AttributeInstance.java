// Stand-in for the game API: one attribute of one entity: base value plus modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();

    public AttributeInstance(Attribute attribute) { this.attribute = attribute; this.baseValue = attribute.getDefaultValue(); }

    public Attribute getAttribute() { return attribute; }
    public double m_22115_() { return baseValue; }
    /**
     * Setting the base value notifies nothing here, unlike the game's instance, which marks itself
     * dirty and tells its owning map so the change gets synced.
     */
    public void m_22100_(double value) { baseValue = value; }

    public Collection<AttributeModifier> getModifiers() { return Collections.unmodifiableCollection(modifiers.values()); }
    public AttributeModifier getModifier(UUID id) { return modifiers.get(id); }
    public boolean hasModifier(AttributeModifier m) { return modifiers.containsKey(m.getId()); }

    public void addTransientModifier(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.getId(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
    public void addPermanentModifier(AttributeModifier m) { addTransientModifier(m); permanent.add(m.getId()); }
    public void removeModifier(UUID id) { modifiers.remove(id); permanent.remove(id); }
    public void removeModifier(AttributeModifier m) { removeModifier(m.getId()); }

    public double getValue() {
        double d0 = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.ADDITION) d0 += m.getAmount();
        double d1 = d0;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) d1 += d0 * m.getAmount();
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) d1 *= 1.0D + m.getAmount();
        return attribute.sanitizeValue(d1);
    }

    public void replaceFrom(AttributeInstance other) {
        baseValue = other.baseValue;
        modifiers.clear(); permanent.clear();
        modifiers.putAll(other.modifiers); permanent.addAll(other.permanent);
    }

    public CompoundTag save() {
        CompoundTag t = new CompoundTag();
        // Name is written as the description id here, unlike the game, which writes the
        // attribute's registry key.
        t.m_128359_("Name", attribute.getDescriptionId());
        t.m_128347_("Base", baseValue);
        ListTag list = new ListTag();
        for (UUID id : permanent) list.add(modifiers.get(id).save());
        if (!list.isEmpty()) t.m_128365_("Modifiers", list);
        return t;
    }
    public void load(CompoundTag t) {
        baseValue = t.m_128459_("Base");
        if (t.m_128441_("Modifiers")) {
            ListTag list = t.m_128437_("Modifiers", 10);
            for (int i = 0; i < list.size(); i++) {
                AttributeModifier m = AttributeModifier.load(list.m_128728_(i));
                removeModifier(m.getId());
                addPermanentModifier(m);
            }
        }
    }
}
