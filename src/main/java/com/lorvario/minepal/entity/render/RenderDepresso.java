/*
 * Draws Depresso through GeckoLib with ModelDepresso and no extra layers. getRenderType scales the
 * pose stack before returning the superclass's render type. m_5478_ goes through
 * getTextureLocation, which returns the same fixed path as ModelDepresso's texture getter.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Depresso;
import com.lorvario.minepal.entity.model.ModelDepresso;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/**
 * GeckoLib renderer for Depresso. The texture is fixed and the size comes from the entity.
 */
public class RenderDepresso extends GeoEntityRenderer<Depresso> {

	public RenderDepresso(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ModelDepresso());
		this.f_114477_ = 0.5f; //shadow radius
	}

	@Override
	public ResourceLocation getTextureLocation(Depresso instance) {
		return new ResourceLocation("minepal", "textures/entity/depresso.png");
	}

	/**
	 * The scale is multiplied onto the given stack on every call, before the superclass is asked
	 * for the render type. For example, a getSize() of 1.5 gives 1.2 on each axis, and a getSize()
	 * of 0 gives 0 on all axes.
	 */
	@Override
	public RenderType getRenderType(Depresso animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// 0.8 × getSize() on every axis.
		stack.m_85841_(0.8f * animatable.getSize(), 0.8f * animatable.getSize(), 0.8f * animatable.getSize());
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	/**
	 * Casts with no check, so it assumes only Depresso entities reach this renderer.
	 */
	public ResourceLocation m_5478_(Entity entity) {
		return getTextureLocation((Depresso) entity);
	}

}
