/*
 * Draws Rayhound through GeckoLib with the ModelRayhound geometry and one fixed texture. Its
 * shadow of 1.0 and base factor of 1.2 are the largest of these renderers. getRenderType scales
 * the given pose stack by that factor times getSize() and then lets GeckoLib continue.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Rayhound;
import com.lorvario.minepal.entity.model.ModelRayhound;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/**
 * GeckoLib renderer for Rayhound. The texture is fixed and the size comes from the entity.
 */
public class RenderRayhound extends GeoEntityRenderer<Rayhound> {

	public RenderRayhound(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ModelRayhound());
		this.f_114477_ = 1.0f; //shadow radius
	}

	@Override
	public ResourceLocation getTextureLocation(Rayhound instance) {
		// A new location is built on each call, and the instance is ignored, so every Rayhound
		// looks the same whatever its state.
		return new ResourceLocation("minepal", "textures/entity/rayhound.png");
	}

	@Override
	public RenderType getRenderType(Rayhound animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// 1.2 × getSize() on every axis.
		stack.m_85841_(1.2f * animatable.getSize(), 1.2f * animatable.getSize(), 1.2f * animatable.getSize());
		// The scale stays on the caller's stack when super is called; a getSize() of 1.5 gives 1.2
		// × 1.5 = 1.8 on each axis.
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	public ResourceLocation m_5478_(Entity entity) {
		// The generic Entity overload casts to Rayhound and defers to the typed method, so any
		// other entity type here throws ClassCastException.
		return getTextureLocation((Rayhound) entity);
	}

}
