/*
 * Draws YouYou entities with GeckoLib using a ModelYouYou and adds a YouYouLayer on top. Every
 * instance shares one texture path. getRenderType scales the pose stack uniformly by the entity's
 * size, at a larger base factor than the 0.8 used for most other mobs, before the superclass
 * returns the render type.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.YouYou;
import com.lorvario.minepal.entity.layer.YouYouLayer;
import com.lorvario.minepal.entity.model.ModelYouYou;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class RenderYouYou extends GeoEntityRenderer<YouYou> {

    public RenderYouYou(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ModelYouYou());
        this.f_114477_ = 0.5f; //shadow radius

        // Unlike the other layers, this one receives the result of the context's m_234598_()
        // instead of the context itself.
        this.addLayer(new YouYouLayer(this, renderManager.m_234598_()));
    }



    @Override
    public ResourceLocation getTextureLocation(YouYou instance) {
        return new ResourceLocation("minepal", "textures/entity/youyou.png");
    }

    @Override
    public RenderType getRenderType(YouYou animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Uniform factor 1.5 × getSize(), so size 1.0 draws at 1.5 and size 0.5 at 0.75.
        stack.m_85841_(1.5f *animatable.getSize(), 1.5f * animatable.getSize(), 1.5f * animatable.getSize());
        return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
    }

    public ResourceLocation m_5478_(Entity entity) {
        // The cast only succeeds for a YouYou and otherwise throws ClassCastException.
        return getTextureLocation((YouYou) entity);
    }

}
