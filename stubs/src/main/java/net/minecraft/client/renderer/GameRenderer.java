// Stand-in for the game API: the game renderer (its shaders and the main camera).
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private final Camera mainCamera = new Camera();

    public static ShaderInstance m_172817_() { return POSITION_TEX; }
    public static ShaderInstance getPositionColorShader() { return POSITION_COLOR; }

    public Camera getMainCamera() { return mainCamera; }
}
