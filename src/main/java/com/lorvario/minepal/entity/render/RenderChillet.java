/*
 * Draws Chillet entities with GeckoLib using a ModelChillet and a texture that is the same for
 * every instance. getRenderType stretches the pose stack by the entity's size before handing the
 * render type choice to the superclass. The shadow is larger than most mobs here, and no extra
 * layer is added.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Chillet;
import com.lorvario.minepal.entity.model.ModelChillet;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class RenderChillet extends GeoEntityRenderer<Chillet> {

	public RenderChillet(EntityRendererProvider.Context renderManager) {
		super(renderManager,new ModelChillet());
		this.f_114477_ = 1f; //shadow radius
	}


	@Override
	public ResourceLocation getTextureLocation(Chillet instance) {
		return new ResourceLocation("minepal", "textures/entity/chillet.png");
	}

	@Override
	public RenderType getRenderType(Chillet animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// Non-uniform factors of 1.5, 2.0 and 2.0 times getSize(), so size 1.0 gives 1.5 × 2.0 ×
		// 2.0 and size 0.5 gives 0.75 × 1.0 × 1.0; the first axis stays relatively narrower.
		stack.m_85841_(1.5f *animatable.getSize(), 2.0f * animatable.getSize(), 2.0f * animatable.getSize());
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	public ResourceLocation m_5478_(Entity entity) {
		// The cast fails with ClassCastException for any entity that is not a Chillet.
		return getTextureLocation((Chillet) entity);
	}

}
