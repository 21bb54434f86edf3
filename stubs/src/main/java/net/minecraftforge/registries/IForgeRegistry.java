// Stand-in for the game API: a Forge registry mapping names to game objects.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Collection;
import java.util.Set;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceLocation getRegistryName();
    ResourceKey<IForgeRegistry<V>> getRegistryKey();
    void register(ResourceLocation key, V value);
    /**
     * An unprefixed name gets minecraft here. Forge adds the loading mod's namespace.
     */
    default void register(String key, V value) { register(new ResourceLocation(key), value); }
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    boolean containsKey(ResourceLocation key);
    boolean containsValue(V value);
    Collection<V> getValues();
    Set<ResourceLocation> getKeys();
    boolean isEmpty();
}
