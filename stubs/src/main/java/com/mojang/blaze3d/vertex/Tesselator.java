// Stand-in for the game API: the shared immediate-mode buffer; each end() records one draw.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class Tesselator {
    public record Draw(VertexFormat.Mode mode, VertexFormat format, List<BufferBuilder.Vertex> vertices,
                       String shader, ResourceLocation texture, float[] color) {}

    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    private final List<Draw> draws = new ArrayList<>();

    public static Tesselator m_85913_() { return INSTANCE; }

    public BufferBuilder m_85915_() { return builder; }

    /**
     * Records a Draw with the current shader, texture and colour instead of drawing; draws pile up
     * until clearDraws.
     */
    public void m_85914_() {
        VertexFormat.Mode mode = builder.mode();
        VertexFormat format = builder.format();
        List<BufferBuilder.Vertex> v = builder.end();
        draws.add(new Draw(mode, format, v, RenderSystem.shaderName(), RenderSystem.getShaderTexture(0), RenderSystem.getShaderColor()));
    }

    public List<Draw> draws() { return draws; }
    public void clearDraws() { draws.clear(); }
}
