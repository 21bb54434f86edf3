/*
 * Draws Mozzarina through GeckoLib with the ModelMozzarina geometry, a 0.5 shadow and one fixed
 * texture. The size of each entity is applied in getRenderType, which scales the given pose stack
 * before GeckoLib goes on, so a larger getSize() gives a larger model by the same factor.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Mozzarina;
import com.lorvario.minepal.entity.model.ModelMozzarina;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/**
 * GeckoLib renderer for Mozzarina. The texture is fixed and the size comes from the entity.
 */
public class RenderMozzarina extends GeoEntityRenderer<Mozzarina> {

	public RenderMozzarina(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ModelMozzarina());
		this.f_114477_ = 0.5f; //shadow radius
	}

	@Override
	public ResourceLocation getTextureLocation(Mozzarina instance) {
		// A new location is built on each call, and the instance is ignored, so every Mozzarina
		// shares the texture whatever its state.
		return new ResourceLocation("minepal", "textures/entity/mozzarina.png");
	}

	@Override
	public RenderType getRenderType(Mozzarina animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// 1.0 × getSize() on every axis.
		stack.m_85841_(1.0f * animatable.getSize(), 1.0f * animatable.getSize(), 1.0f * animatable.getSize());
		// The scale stays on the caller's stack when super is called, so what is drawn with it
		// afterwards takes the size; a getSize() of 1.5 gives 1.5 on each axis.
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	public ResourceLocation m_5478_(Entity entity) {
		// The generic Entity overload casts to Mozzarina and defers to the typed method, so any
		// other entity type here throws ClassCastException.
		return getTextureLocation((Mozzarina) entity);
	}

}
