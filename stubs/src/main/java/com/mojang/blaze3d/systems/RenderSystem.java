// Stand-in for the game API: global render state (shader, shader colour, bound textures), recorded not drawn.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static Supplier<ShaderInstance> shader;
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    public static void m_157427_(Supplier<ShaderInstance> s) { shader = s; }

    public static void m_157429_(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
    }

    public static void m_157456_(int unit, ResourceLocation texture) {
        if (unit < 0 || unit >= shaderTextures.length) throw new IllegalArgumentException("texture unit " + unit);
        shaderTextures[unit] = texture;
    }

    public static ShaderInstance getShader() { return shader == null ? null : shader.get(); }
    public static String shaderName() { ShaderInstance s = getShader(); return s == null ? null : s.getName(); }
    /**
     * This stub returns a copy, so callers cannot change the stored colour; the game's
     * RenderSystem returns its own array.
     */
    public static float[] getShaderColor() { return shaderColor.clone(); }
    public static ResourceLocation getShaderTexture(int unit) { return shaderTextures[unit]; }
}
