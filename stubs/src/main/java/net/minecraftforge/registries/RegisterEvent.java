// Stand-in for the game API: Forge's registry phase event, fired on the mod bus once per registry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

import java.util.function.Supplier;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }

    public ResourceKey<? extends IForgeRegistry<?>> getRegistryKey() { return registry.getRegistryKey(); }

    /**
     * This is never null here. Forge returns null for vanilla-only registries.
     */
    @SuppressWarnings("unchecked")
    public <T> IForgeRegistry<T> getForgeRegistry() { return (IForgeRegistry<T>) registry; }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends IForgeRegistry<T>> key, ResourceLocation name, Supplier<T> value) {
        if ((Object) key == registry.getRegistryKey()) ((IForgeRegistry<T>) registry).register(name, value.get());
    }
}
