// Stand-in for the game API: an owner (block) plus a fixed map of property values.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(values);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getValueClass().cast(v);
    }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }
}
