/*
 * Draws incubator block entities through GeckoLib, with ModelIncubator supplying the file paths.
 * Its getRenderType does two things: it passes a uniform factor of 1.5 on all three axes to the
 * given pose stack, and it picks the render type from the incubator texture.
 */
package com.lorvario.minepal.block.render;

import com.lorvario.minepal.block.blockentity.IncubatorBlockEntity;
import com.lorvario.minepal.block.model.ModelIncubator;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class RenderIncubator extends GeoBlockRenderer<IncubatorBlockEntity> {
    public RenderIncubator(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new ModelIncubator());
    }

    @Override
    public RenderType getRenderType(IncubatorBlockEntity animatable, float partialTicks, PoseStack stack,
                                    MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        stack.m_85841_(1.5f, 1.5f, 1.5f);
        // The textureLocation parameter goes unused, because the texture is looked up again
        // through getTextureLocation, which resolves via the model's getTextureResource.
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }
}
