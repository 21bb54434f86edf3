/*
 * Draws Gumoss through GeckoLib with ModelGumoss and no extra layers. getRenderType scales the
 * pose stack before returning the superclass's render type. m_5478_ goes through
 * getTextureLocation, which returns the same fixed path as ModelGumoss's texture getter.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Gumoss;
import com.lorvario.minepal.entity.model.ModelGumoss;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/**
 * GeckoLib renderer for Gumoss. The texture is fixed and the size comes from the entity.
 */
public class RenderGumoss extends GeoEntityRenderer<Gumoss> {

	public RenderGumoss(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ModelGumoss());
		this.f_114477_ = 0.5f; //shadow radius
	}

	@Override
	public ResourceLocation getTextureLocation(Gumoss instance) {
		return new ResourceLocation("minepal", "textures/entity/gumoss.png");
	}

	/**
	 * The scale is multiplied onto the given stack on every call, before the superclass call. For
	 * example, a getSize() of 2 gives 1.6 on each axis, and a getSize() of 1 gives the fixed 0.8.
	 */
	@Override
	public RenderType getRenderType(Gumoss animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// 0.8 × getSize() on every axis.
		stack.m_85841_(0.8f * animatable.getSize(), 0.8f * animatable.getSize(), 0.8f * animatable.getSize());
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	/**
	 * Casts with no check, so it assumes only Gumoss entities reach this renderer.
	 */
	public ResourceLocation m_5478_(Entity entity) {
		return getTextureLocation((Gumoss) entity);
	}

}
