/*
 * Draws terminal block entities through GeckoLib, with ModelTerminal supplying the file paths. Its
 * getRenderType matches the incubator renderer except that it passes 2.0 instead of 1.5 to the
 * pose stack on each axis.
 */
package com.lorvario.minepal.block.render;

import com.lorvario.minepal.block.blockentity.TerminalBlockEntity;
import com.lorvario.minepal.block.model.ModelTerminal;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class RenderTerminal extends GeoBlockRenderer<TerminalBlockEntity> {
    public RenderTerminal(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new ModelTerminal());
    }

    @Override
    public RenderType getRenderType(TerminalBlockEntity animatable, float partialTicks, PoseStack stack,
                                    MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        stack.m_85841_(2.0f, 2.0f, 2.0f);
        // The render type comes from getTextureLocation, so the textureLocation parameter is
        // ignored, and the pose stack has already been changed by the time this returns.
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }
}
