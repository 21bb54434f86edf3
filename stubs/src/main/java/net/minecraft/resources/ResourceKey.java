// Stand-in for the game API: a typed key naming an entry (or a registry) inside a registry.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) { this.registryName = registryName; this.location = location; }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registryKey, ResourceLocation location) { return intern(registryKey.location, location); }

    public static <T> ResourceKey<T> m_135788_(ResourceLocation registryName) { return intern(ROOT, registryName); }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(ResourceLocation registry, ResourceLocation location) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(registry + ":" + location, k -> new ResourceKey<>(registry, location));
    }

    public ResourceLocation m_135782_() { return location; }

    public ResourceLocation m_211136_() { return registryName; }

    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
