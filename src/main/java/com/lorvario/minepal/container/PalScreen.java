/*
 * Draws a Pal's container screen from one fixed texture. The constructor sets f_97727_ to 184 and
 * derives f_97731_ from it. m_7286_ reads those sizes to place the background, and m_6305_ wraps
 * the superclass call between m_7333_ and m_7025_.
 */
package com.lorvario.minepal.container;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The screen of a Pal's inventory: background, title and slots. The player's slots start at y =
 * 102, so the image is 184 high and the inventory label sits at 90.
 */
public class PalScreen extends AbstractContainerScreen<PalContainer> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minepal", "textures/gui/pal.png");

    public PalScreen(PalContainer pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // f_97731_ is derived from f_97727_, so it must be set after it. Here it is 184 − 94 = 90,
        // the label y given in the class comment.
        this.f_97727_ = 184;
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        // Both lines use integer halving of the size differences. For example, 300 and 180 give x
        // = 60, and 240 and 184 give y = 28.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(pPoseStack, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        this.m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        this.m_7025_(pPoseStack, mouseX, mouseY);
    }
}
