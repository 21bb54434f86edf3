// Stand-in for the game API: a vertex buffer that records every vertex written into it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    public record Vertex(float x, float y, float z, int r, int g, int b, int a, float u, float v, int overlay, int light,
                         float nx, float ny, float nz) {}

    private final List<Vertex> vertices = new ArrayList<>();
    private boolean building;
    private VertexFormat.Mode mode;
    /**
     * Only stored and returned: every vertex is kept whole as a record whatever elements the
     * format names, while the game's builder writes just the format's elements into a byte buffer.
     */
    private VertexFormat format;
    private boolean pending;
    private float x, y, z, u, v, nx, ny, nz;
    private int r = 255, g = 255, b = 255, a = 255, overlay, light;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        this.mode = mode;
        this.format = format;
        vertices.clear();
        pending = false;
    }

    public List<Vertex> end() {
        if (!building) throw new IllegalStateException("Not building!");
        if (pending) m_5752_();
        building = false;
        return List.copyOf(vertices);
    }

    public boolean building() { return building; }
    public VertexFormat.Mode mode() { return mode; }
    public VertexFormat format() { return format; }
    public List<Vertex> vertices() { return pending ? withPending() : List.copyOf(vertices); }

    private List<Vertex> withPending() {
        List<Vertex> l = new ArrayList<>(vertices);
        l.add(current());
        return l;
    }

    private Vertex current() { return new Vertex(x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz); }

    @Override public VertexConsumer vertex(double x, double y, double z) {
        if (!building) throw new IllegalStateException("Not building!");
        if (pending) throw new IllegalStateException("Vertex started before the last one was ended");
        pending = true;
        this.x = (float) x; this.y = (float) y; this.z = (float) z;
        r = g = b = a = 255; u = v = nx = ny = nz = 0; overlay = light = 0;
        return this;
    }
    @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { this.r = r; this.g = g; this.b = b; this.a = a; return this; }
    @Override public VertexConsumer uv(float u, float v) { this.u = u; this.v = v; return this; }
    @Override public VertexConsumer overlay(int packed) { this.overlay = packed; return this; }
    @Override public VertexConsumer light(int packed) { this.light = packed; return this; }
    @Override public VertexConsumer normal(float x, float y, float z) { nx = x; ny = y; nz = z; return this; }
    @Override public void m_5752_() {
        if (!pending) return; // nothing started since the last end
        vertices.add(current());
        pending = false;
    }
}
