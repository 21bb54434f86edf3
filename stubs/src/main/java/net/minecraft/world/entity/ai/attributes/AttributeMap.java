// Stand-in for the game API: an entity's attribute instances, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class AttributeMap {
    private final AttributeSupplier supplier;
    /**
     * This stub keeps no record of which instances changed, unlike the game's map, which tracks
     * them so they can be synced.
     */
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    public AttributeInstance getInstance(Attribute a) {
        AttributeInstance i = instances.get(a);
        if (i == null) {
            i = supplier.createInstance(a);
            if (i != null) instances.put(a, i);
        }
        return i;
    }
    public boolean hasAttribute(Attribute a) { return instances.containsKey(a) || supplier.hasAttribute(a); }
    public double getValue(Attribute a) {
        AttributeInstance i = getInstance(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return i.getValue();
    }
    public double getBaseValue(Attribute a) {
        AttributeInstance i = getInstance(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return i.m_22115_();
    }
    public Collection<AttributeInstance> getInstances() { return instances.values(); }

    public ListTag save() {
        ListTag list = new ListTag();
        for (AttributeInstance i : instances.values()) list.add(i.save());
        return list;
    }
    public void load(ListTag list) {
        for (int k = 0; k < list.size(); k++) {
            CompoundTag t = list.m_128728_(k);
            Attribute a = Attributes.byName(t.m_128461_("Name"));
            AttributeInstance i = a == null ? null : getInstance(a);
            if (i != null) i.load(t);
        }
    }
}
