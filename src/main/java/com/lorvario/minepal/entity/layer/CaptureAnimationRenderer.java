/*
 * Draws a red ring of line segments around a palball while it is capturing, and nothing for other
 * entities or when it is not capturing. The render override checks the entity type and capture
 * flag, reads the capture progress and passes it to renderCircle. renderCircle turns the progress
 * into a segment count and writes each segment's two endpoints to the line buffer from the
 * supplied buffer source. The ring has radius 1 at z 0 in the caller's local pose space.
 */
package com.lorvario.minepal.entity.layer;

import com.lorvario.minepal.entity.EntityPalball;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CaptureAnimationRenderer extends EntityRenderer<Entity> {

    public CaptureAnimationRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Entity entity) {
        // Returns null for every entity; the ring is built only from colored line vertices.
        return null;
    }

    @Override
    public void m_7392_(Entity entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource bufferIn, int packedLightIn) {
        // Only draw while the palball is capturing
        if (entity instanceof EntityPalball && ((EntityPalball) entity).isCapturing()) {
            EntityPalball palball = (EntityPalball) entity;

            float progress = palball.getCaptureProgress();
            renderCircle(matrixStack, bufferIn, progress);
        }
    }

    private void renderCircle(PoseStack matrixStack, MultiBufferSource bufferIn, float progress) {
        // The loop always covers the full 360 degrees, so progress sets only how smooth the ring
        // is, not how much of it shows. Progress 0.5 gives 180 segments of 2 degrees each.
        // Progress 0, anything below 3/360, or a negative value falls to the floor of 3 segments,
        // a triangle of 120-degree steps.
        int segments = Math.max(3, (int)(progress * 360.0f));
        float segmentAngle = 360.0f / segments;

        // Start drawing the circle
        Tesselator tessellator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tessellator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.LINES, DefaultVertexFormat.f_85815_);

        // Pushed here and popped after drawing, so the caller's pose is the same when this method
        // returns.
        matrixStack.m_85836_();

        // Each pass writes two ended vertices, point i and point i+1, on a radius-1 circle at z 0,
        // each with the circle's direction there as its line normal. The last pair ends at 360
        // degrees, on the first point.
        for (int i = 0; i < segments; i++) {
            float angle = i * segmentAngle * (float)Math.PI / 180.0f;
            float x = Mth.m_14089_(angle);
            float y = Mth.m_14031_(angle);

            // Position and normal both pass through the current pose's matrices, so the ring
            // follows the caller's translation; the color is opaque red.
            bufferIn.m_6299_(RenderType.m_110504_())
                    .m_85982_(matrixStack.m_85850_().m_85861_(), x, y, 0.0f)
                    .m_6122_(255, 0, 0, 255)
                    .m_85977_(matrixStack.m_85850_().m_85864_(), -y, x, 0.0f).m_5752_();

            // Calculate next point
            float nextAngle = (i + 1) * segmentAngle * (float)Math.PI / 180.0f;
            float nx = Mth.m_14089_(nextAngle);
            float ny = Mth.m_14031_(nextAngle);

            bufferIn.m_6299_(RenderType.m_110504_())
                    .m_85982_(matrixStack.m_85850_().m_85861_(), nx, ny, 0.0f)
                    .m_6122_(255, 0, 0, 255)
                    .m_85977_(matrixStack.m_85850_().m_85864_(), -ny, nx, 0.0f).m_5752_();
        }

        bufferIn.m_6299_(RenderType.m_110504_()).m_5752_();
        tessellator.m_85914_();
        matrixStack.m_85849_();
    }
}
