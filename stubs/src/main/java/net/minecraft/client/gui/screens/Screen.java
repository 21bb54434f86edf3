// Stand-in for the game API: a screen (title, size, font, widgets); the shift key state is the host's to set.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.network.chat.Component;

public abstract class Screen extends GuiComponent implements Widget {
    private static boolean shiftDown;
    protected final Component title;
    protected final List<Widget> renderables = new ArrayList<>();
    public Minecraft f_96541_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        renderables.clear();
        init();
    }

    protected void init() {}

    public void removed() {}

    public void onClose() { f_96541_.m_91152_(null); }

    public <T extends Widget> T addRenderableWidget(T widget) { renderables.add(widget); return widget; }

    @Override public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        for (Widget w : renderables) w.m_6305_(pose, mouseX, mouseY, partialTick);
    }

    /**
     * Always this gradient; the game's Screen draws it only while a level is loaded.
     */
    public void m_7333_(PoseStack pose) { fillGradient(pose, 0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010, blitOffset); }

    /**
     * Only the flag from setShiftDown, false until set; the game's Screen reads the keyboard.
     */
    public static boolean m_96638_() { return shiftDown; }

    public static void setShiftDown(boolean down) { shiftDown = down; }
}
