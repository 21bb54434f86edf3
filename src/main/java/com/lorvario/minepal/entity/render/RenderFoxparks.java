/*
 * Draws Foxparks entities with GeckoLib, pairing a ModelFoxparks with one texture path that is the
 * same for every instance. getRenderType scales the pose stack evenly by the entity's size, then
 * lets the superclass choose the render type. m_5478_ sends untyped texture queries to
 * getTextureLocation.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Foxparks;
import com.lorvario.minepal.entity.model.ModelFoxparks;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class RenderFoxparks extends GeoEntityRenderer<Foxparks> {

	public RenderFoxparks(EntityRendererProvider.Context renderManager) {
		super(renderManager,new ModelFoxparks());
		this.f_114477_ = 0.5f; //shadow radius
	}


	@Override
	public ResourceLocation getTextureLocation(Foxparks instance) {
		return new ResourceLocation("minepal", "textures/entity/foxparks.png");
	}

	@Override
	public RenderType getRenderType(Foxparks animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// All three axes get 0.8 × getSize(), so size 1.0 draws at 0.8 and size 2.0 at 1.6; the
		// factor goes onto the stack the superclass renders with.
		stack.m_85841_(0.8f *animatable.getSize(), 0.8f * animatable.getSize(), 0.8f * animatable.getSize());
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	public ResourceLocation m_5478_(Entity entity) {
		// Any entity other than a Foxparks makes this cast throw ClassCastException.
		return getTextureLocation((Foxparks) entity);
	}

}
