/*
 * Draws Swee through GeckoLib with the ModelSwee geometry, a 0.5 shadow and one fixed texture.
 * getRenderType shrinks the model with a base factor of 0.8 times the entity's getSize(), applied
 * to the given pose stack before GeckoLib continues.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Swee;
import com.lorvario.minepal.entity.model.ModelSwee;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/**
 * GeckoLib renderer for Swee. The texture is fixed and the size comes from the entity.
 */
public class RenderSwee extends GeoEntityRenderer<Swee> {

	public RenderSwee(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ModelSwee());
		this.f_114477_ = 0.5f; //shadow radius
	}

	@Override
	public ResourceLocation getTextureLocation(Swee instance) {
		// A new location is built on each call, and the instance is ignored, so every Swee looks
		// the same whatever its state.
		return new ResourceLocation("minepal", "textures/entity/swee.png");
	}

	@Override
	public RenderType getRenderType(Swee animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// 0.8 × getSize() on every axis.
		stack.m_85841_(0.8f * animatable.getSize(), 0.8f * animatable.getSize(), 0.8f * animatable.getSize());
		// The scale stays on the caller's stack when super is called; a getSize() of 1.0 draws
		// Swee at 0.8, and a getSize() of 1.5 draws it at 1.2.
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	public ResourceLocation m_5478_(Entity entity) {
		// The generic Entity overload casts to Swee and defers to the typed method, so any other
		// entity type here throws ClassCastException.
		return getTextureLocation((Swee) entity);
	}

}
