package com.lorvario.minepal.item.book;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.LivingEntity;

/**
 * Draws a living entity in a screen, feet at (x, y), facing the viewer. At scale 1 a block is 16
 * pixels, the size of a slot.
 */
public class EntityDisplay {
    private static final int FULL_BRIGHT = 15728880;

    public void draw(PoseStack poseStack, LivingEntity entity, int x, int y, float scale) {
        Minecraft minecraft = Minecraft.m_91087_();
        EntityRenderDispatcher dispatcher = minecraft.m_91290_();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        float size = 16.0F * scale;
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, 50.0D);
        // Screen y grows downward, so the model is flipped upright.
        poseStack.m_85841_(size, size, -size);
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(180.0F));
        dispatcher.m_114384_(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, poseStack, buffers, FULL_BRIGHT);
        buffers.m_109911_();
        poseStack.m_85849_();
    }
}
