/*
 * Draws Vixy entities with GeckoLib through a ModelVixy and one texture path. getRenderType
 * multiplies the pose stack by a size-based uniform factor and then returns the superclass's
 * render type, so larger entities render proportionally larger. m_5478_ funnels untyped texture
 * lookups into getTextureLocation.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Vixy;
import com.lorvario.minepal.entity.model.ModelVixy;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class RenderVixy extends GeoEntityRenderer<Vixy> {

	public RenderVixy(EntityRendererProvider.Context renderManager) {
		super(renderManager,new ModelVixy());
		this.f_114477_ = 0.5f; //shadow radius
	}


	@Override
	public ResourceLocation getTextureLocation(Vixy instance) {
		return new ResourceLocation("minepal", "textures/entity/vixy.png");
	}

	@Override
	public RenderType getRenderType(Vixy animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// Factor 0.8 × getSize() on each axis, for instance 0.8 at size 1.0 and 1.6 at size 2.0.
		stack.m_85841_(0.8f *animatable.getSize(), 0.8f * animatable.getSize(), 0.8f * animatable.getSize());
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	public ResourceLocation m_5478_(Entity entity) {
		// The cast throws ClassCastException for anything other than a Vixy.
		return getTextureLocation((Vixy) entity);
	}

}
