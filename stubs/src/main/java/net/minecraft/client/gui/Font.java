// Stand-in for the game API: the text renderer; records every text drawn (components translated) with its place and colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

public class Font {
    public record Text(String text, float x, float y, int color, boolean shadow) {}

    public final int lineHeight = 9;
    private final List<Text> drawn = new ArrayList<>();

    public int m_92883_(PoseStack pose, String text, float x, float y, int color) { return draw(pose.m_85850_().m_85861_(), text, x, y, color, false); }

    public int m_92889_(PoseStack pose, Component text, float x, float y, int color) { return m_92883_(pose, text.getString(), x, y, color); }

    public int drawShadow(PoseStack pose, String text, float x, float y, int color) { return draw(pose.m_85850_().m_85861_(), text, x, y, color, true); }

    public int drawInBatch(String text, float x, float y, int color, Matrix4f pose, MultiBufferSource buffer, int light) {
        if (buffer instanceof MultiBufferSource.BufferSource rec) rec.recordText(text, pose, x, y, color, light);
        return (int) x + width(text);
    }

    private int draw(Matrix4f pose, String text, float x, float y, int color, boolean shadow) {
        if (text == null) return 0;
        float[] p = pose.transform(x, y, 0);
        drawn.add(new Text(text, p[0], p[1], color, shadow));
        return (int) x + width(text) + (shadow ? 1 : 0);
    }

    /**
     * Fixed widths here: 4 for a space, 2 for each listed narrow character and 6 for any other,
     * with § codes counted as text, so "Hi!" is 6 + 2 + 2 = 10; the game sums glyph advances and
     * skips format codes.
     */
    public int width(String text) {
        int w = 0;
        for (char c : text.toCharArray()) w += c == ' ' ? 4 : "il.,:;'!|".indexOf(c) >= 0 ? 2 : 6;
        return w;
    }

    public int width(Component text) { return width(text.getString()); }

    public List<Text> drawn() { return drawn; }
    public void clearDrawn() { drawn.clear(); }
}
