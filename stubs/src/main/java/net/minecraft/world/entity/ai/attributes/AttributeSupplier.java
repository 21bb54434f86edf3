// Stand-in for the game API: the attributes (with base values) an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> bases;
    public AttributeSupplier(Map<Attribute, Double> bases) { this.bases = Collections.unmodifiableMap(new LinkedHashMap<>(bases)); }

    public boolean hasAttribute(Attribute a) { return bases.containsKey(a); }
    public Map<Attribute, Double> getBases() { return bases; }
    public double getBaseValue(Attribute a) {
        Double d = bases.get(a);
        if (d == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return d;
    }
    public AttributeInstance createInstance(Attribute a) {
        if (!bases.containsKey(a)) return null;
        AttributeInstance i = new AttributeInstance(a);
        i.m_22100_(bases.get(a));
        return i;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, Double> bases = new LinkedHashMap<>();
        private boolean built;
        public Builder m_22268_(Attribute a, double value) {
            if (built) throw new UnsupportedOperationException("Tried to change value for default attribute instance: " + a);
            bases.put(a, value);
            return this;
        }
        public Builder add(Attribute a) { return m_22268_(a, a.getDefaultValue()); }
        public AttributeSupplier m_22265_() { built = true; return new AttributeSupplier(bases); }
    }
}
