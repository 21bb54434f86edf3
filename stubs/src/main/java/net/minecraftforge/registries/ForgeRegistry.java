// Stand-in for the game API: the plain Forge registry (insertion-ordered name <-> value maps; a name or value registers once).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.*;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final ResourceKey<IForgeRegistry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) { this.name = name; this.key = ResourceKey.m_135788_(name); }

    @Override public ResourceLocation getRegistryName() { return name; }
    @Override public ResourceKey<IForgeRegistry<V>> getRegistryKey() { return key; }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (id == null || value == null) throw new IllegalArgumentException("Registry " + name + ": null name or value (" + id + ")");
        if (byName.containsKey(id)) throw new IllegalStateException("Registry " + name + ": " + id + " is already registered");
        if (byValue.containsKey(value)) throw new IllegalStateException("Registry " + name + ": " + value + " is already registered as " + byValue.get(value));
        byName.put(id, value);
        byValue.put(value, id);
    }

    /**
     * A missing name gives null here. Forge's registries that have a default key, such as blocks
     * with air, return that default value instead.
     */
    @Override public V getValue(ResourceLocation id) { return byName.get(id); }
    @Override public ResourceLocation getKey(V value) { return byValue.get(value); }
    @Override public boolean containsKey(ResourceLocation id) { return byName.containsKey(id); }
    @Override public boolean containsValue(V value) { return byValue.containsKey(value); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(byName.values()); }
    @Override public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byName.keySet()); }
    @Override public boolean isEmpty() { return byName.isEmpty(); }
    @Override public Iterator<V> iterator() { return getValues().iterator(); }
    @Override public String toString() { return "ForgeRegistry[" + name + ", " + byName.size() + " entries]"; }
}
