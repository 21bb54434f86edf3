// Stand-in for the game API: a render type (name, vertex format, primitive mode and texture).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private static final RenderType LINES = new RenderType("lines", DefaultVertexFormat.POSITION_COLOR_NORMAL, VertexFormat.Mode.LINES, null);
    private static final RenderType LIGHTNING = new RenderType("lightning", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, null);
    private final String name;
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final ResourceLocation texture;

    private RenderType(String name, VertexFormat format, VertexFormat.Mode mode, ResourceLocation texture) {
        this.name = name; this.format = format; this.mode = mode; this.texture = texture;
    }

    private static RenderType entity(String name, ResourceLocation texture) {
        return new RenderType(name, DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, Objects.requireNonNull(texture, "texture"));
    }

    public static RenderType m_110458_(ResourceLocation texture) { return entity("entity_cutout_no_cull", texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return entity("entity_translucent", texture); }
    public static RenderType m_110504_() { return LINES; }
    public static RenderType entityCutout(ResourceLocation texture) { return entity("entity_cutout", texture); }
    public static RenderType lightning() { return LIGHTNING; }

    public String name() { return name; }
    public VertexFormat format() { return format; }
    public VertexFormat.Mode mode() { return mode; }
    public ResourceLocation texture() { return texture; }

    @Override public boolean equals(Object o) {
        return o instanceof RenderType t && t.name.equals(name) && Objects.equals(t.texture, texture);
    }
    @Override public int hashCode() { return Objects.hash(name, texture); }
    @Override public String toString() { return "RenderType[" + name + (texture == null ? "" : ", " + texture) + "]"; }
}
