// Stand-in for the game API: a namespaced id "ns:path" (namespace defaults to "minecraft").
package net.minecraft.resources;

import java.util.Objects;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace, path;

    /**
     * A name with a disallowed character throws IllegalArgumentException here, while the game
     * throws its own ResourceLocationException.
     */
    public ResourceLocation(String ns, String path) {
        this.namespace = ns == null || ns.isEmpty() ? "minecraft" : ns;
        this.path = path;
        check(this.namespace, false);
        check(path, true);
    }

    public ResourceLocation(String id) {
        this(id.indexOf(':') >= 0 ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    private static void check(String s, boolean path) {
        for (char c : s.toCharArray())
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || path && c == '/'))
                throw new IllegalArgumentException("Non [a-z0-9_.-" + (path ? "/" : "") + "] character in " + (path ? "path" : "namespace") + ": " + s);
    }

    public static ResourceLocation tryParse(String id) {
        try { return new ResourceLocation(id); } catch (RuntimeException e) { return null; }
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }
    @Override public int hashCode() { return Objects.hash(namespace, path); }
    @Override public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
