// Stand-in for the game API: 2D drawing helpers (textured blits and fills) that go through the Tesselator.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;
import net.minecraft.client.renderer.GameRenderer;

public abstract class GuiComponent {
    protected int blitOffset;

    public void m_93228_(PoseStack pose, int x, int y, int u, int v, int width, int height) {
        blit(pose, x, y, blitOffset, u, v, width, height, 256, 256);
    }

    public static void blit(PoseStack pose, int x, int y, int z, float u, float v, int width, int height, int texWidth, int texHeight) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        Matrix4f m = pose.m_85850_().m_85861_();
        BufferBuilder b = Tesselator.m_85913_().m_85915_();
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
        float u0 = u / texWidth, u1 = (u + width) / texWidth, v0 = v / texHeight, v1 = (v + height) / texHeight;
        b.m_85982_(m, x, y + height, z).uv(u0, v1).m_5752_();
        b.m_85982_(m, x + width, y + height, z).uv(u1, v1).m_5752_();
        b.m_85982_(m, x + width, y, z).uv(u1, v0).m_5752_();
        b.m_85982_(m, x, y, z).uv(u0, v0).m_5752_();
        Tesselator.m_85913_().m_85914_();
    }

    /**
     * Corners are used as given and go through fillGradient; the game's fill first swaps them so
     * the first corner is the larger on each axis.
     */
    public static void fill(PoseStack pose, int x0, int y0, int x1, int y1, int argb) { fillGradient(pose, x0, y0, x1, y1, argb, argb, 0); }

    public static void fillGradient(PoseStack pose, int x0, int y0, int x1, int y1, int colorFrom, int colorTo, int z) {
        RenderSystem.m_157427_(GameRenderer::getPositionColorShader);
        Matrix4f m = pose.m_85850_().m_85861_();
        BufferBuilder b = Tesselator.m_85913_().m_85915_();
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        int[][] corners = {{x1, y0, colorFrom}, {x0, y0, colorFrom}, {x0, y1, colorTo}, {x1, y1, colorTo}};
        for (int[] c : corners)
            b.m_85982_(m, c[0], c[1], z).m_6122_(c[2] >> 16 & 255, c[2] >> 8 & 255, c[2] & 255, c[2] >>> 24).m_5752_();
        Tesselator.m_85913_().m_85914_();
    }
}
