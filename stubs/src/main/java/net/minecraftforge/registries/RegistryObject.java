// Stand-in for the game API: a reference to a registry entry that is filled in when its registry fires.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.Optional;
import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) { this.name = name; }

    void bind(T value) { this.value = value; }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() { return name; }

    public boolean isPresent() { return value != null; }

    public Optional<T> getOptional() { return Optional.ofNullable(value); }

    @Override public String toString() { return "RegistryObject[" + name + (value == null ? ", unbound]" : "]"); }
}
