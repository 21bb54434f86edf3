/*
 * Draws a thrown palball entity as its item stack through the item renderer, rather than as a
 * model, at a quarter of normal size. m_7392_ skips a freshly spawned ball while it is still near
 * the camera. Otherwise it pushes the pose stack, scales and rotates it, draws the item with the
 * GROUND transform and pops it before the superclass renders. m_114508_ decides between full block
 * light and the light at the ball's position, based on fullBright.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.EntityPalball;
import com.lorvario.minepal.entity.layer.CaptureAnimationRenderer;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class RenderPalball extends EntityRenderer<EntityPalball> {
    /**
     * Uses the item texture
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("minepal", "textures/item/palball.png");
    /**
     * Stored squared so it can be compared directly with the squared distance from m_20280_; 3.5 ×
     * 3.5 = 12.25, a radius of 3.5 blocks.
     */
    private static final float MIN_CAMERA_DISTANCE_SQUARED = 3.5f * 3.5f;
    /**
     * Taken from the context in the constructor and used by m_7392_ to draw the ball's item stack.
     */
    private final ItemRenderer itemRenderer;
    /**
     * How much to scale this item
     */
    private final float scale;
    /**
     * Fixed at false in the constructor, so m_114508_ always returns the superclass light level.
     */
    private final boolean fullBright;

    public RenderPalball(EntityRendererProvider.Context manager) {
        super(manager);
        this.itemRenderer = manager.m_174025_();
        // The same factor goes to all three axes in m_7392_, so the item draws at a quarter of its
        // ground size.
        this.scale = 0.25f;
        this.fullBright = false;
        new CaptureAnimationRenderer(manager);
    }

    private static final RenderType RENDER_TYPE = RenderType.m_110458_(TEXTURE);


    @Override
    protected int m_114508_(EntityPalball entity, BlockPos pos) {
        // Full block light when fullBright is set, else the light at the ball's position.
        return this.fullBright ? 15 : super.m_114508_(entity, pos);
    }

    @Override
    public ResourceLocation m_5478_(EntityPalball entity) {
        // Always the item texture, whatever the entity's state.
        return TEXTURE;
    }

    @Override
    public void m_7392_(EntityPalball entityIn, float entityYaw, float partialTicks, PoseStack poseStackIn, MultiBufferSource bufferIn, int packedLightIn) {

        // Skip the first ticks while the ball is still close to the camera
        if (entityIn.f_19797_ >= 2 || !(this.f_114476_.f_114358_.m_90592_().m_20280_(entityIn) < MIN_CAMERA_DISTANCE_SQUARED)) {
           poseStackIn.m_85836_();
            poseStackIn.m_85841_(this.scale, this.scale, this.scale);
            // The rotation from the dispatcher's m_114470_ is applied first, then a 180 degree
            // turn about f_122225_, before the item is drawn.
            poseStackIn.m_85845_(this.f_114476_.m_114470_());
            poseStackIn.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
            // The entity id from m_19879_ is passed as the seed argument, so each ball gets a
            // stable value across frames.
            this.itemRenderer.m_174269_(entityIn.m_7846_(), ItemTransforms.TransformType.GROUND, packedLightIn, OverlayTexture.f_118083_, poseStackIn, bufferIn, entityIn.m_19879_());
            // Popping before the super call keeps the scale and rotations from affecting whatever
            // the superclass draws for this entity.
            poseStackIn.m_85849_();
            super.m_7392_(entityIn, entityYaw, partialTicks, poseStackIn, bufferIn, packedLightIn);
        }
    }

    private void renderCircle(PoseStack matrixStack, MultiBufferSource bufferIn, float progress) {
        // Calculate the number of segments to draw based on progress
        int segments = Math.max(3, (int) (progress * 360));

        // Calculate the angle between each segment
        float segmentAngle = 360.0f / segments;

        // Get a BufferBuilder from the Tesselator
        Tesselator tessellator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tessellator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.LINES, DefaultVertexFormat.f_85815_);

        // Render each segment of the circle
        matrixStack.m_85836_();
        for (int i = 0; i < segments; i++) {
            float angle = i * segmentAngle * (float) Math.PI / 180.0f;
            float x = Mth.m_14089_(angle);
            float y = Mth.m_14031_(angle);

            bufferIn.m_6299_(RenderType.m_110504_()).m_85982_(matrixStack.m_85850_().m_85861_(), x, y, 0.0f).m_6122_(255, 0, 0, 255);

            float nextAngle = (i + 1) * segmentAngle * (float) Math.PI / 180.0f;
            float nx = Mth.m_14089_(nextAngle);
            float ny = Mth.m_14031_(nextAngle);

            bufferIn.m_6299_(RenderType.m_110504_()).m_85982_(matrixStack.m_85850_().m_85861_(), nx, ny, 0.0f).m_6122_(255, 0, 0, 255);
        }

        // Finish drawing, then pop the matrix stack to restore the previous transformation state
        tessellator.m_85914_();
        matrixStack.m_85849_();
    }


    private static void vertexRender(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, int light, float x, int y, int u, int v) {
        consumer.m_85982_(pose, x - 0.5F, y - 0.25F, 0.0F).m_6122_(255, 255, 255, 255).m_86008_(OverlayTexture.f_118083_).m_85977_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
    }
}
