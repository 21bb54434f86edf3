// Stand-in for the game API: a named tag; here it also holds its member set (the tag's data).
package net.minecraft.tags;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

/**
 * The game's key is a value record with no members, but here keys compare by identity and carry
 * their member set.
 */
public final class TagKey<T> {
    private final String registry;
    private final ResourceLocation location;
    private final Set<T> members = new LinkedHashSet<>();

    public TagKey(String registry, ResourceLocation location) { this.registry = registry; this.location = location; }

    @SafeVarargs
    public static <T> TagKey<T> create(String registry, String name, T... members) {
        TagKey<T> k = new TagKey<>(registry, new ResourceLocation("minecraft", name));
        k.members.addAll(Arrays.asList(members));
        return k;
    }

    public ResourceLocation location() { return location; }
    public String registry() { return registry; }
    public boolean contains(T value) { return members.contains(value); }
    public TagKey<T> add(T value) { members.add(value); return this; }
    public Set<T> members() { return Collections.unmodifiableSet(members); }
    @Override public String toString() { return "TagKey[" + registry + " / " + location + "]"; }
}
