/*
 * Draws Eikthyrdeer entities with GeckoLib through a ModelEikthyrdeer, using a single texture path
 * for all instances. Before delegating the render type choice to the superclass, getRenderType
 * scales the pose stack differently on each axis by the entity's size. m_5478_ forwards a plain
 * Entity to the typed texture lookup.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Eikthyrdeer;
import com.lorvario.minepal.entity.model.ModelEikthyrdeer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class RenderEikthyrdeer extends GeoEntityRenderer<Eikthyrdeer> {

	public RenderEikthyrdeer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ModelEikthyrdeer());
		this.f_114477_ = 1f; //shadow radius
	}


	@Override
	public ResourceLocation getTextureLocation(Eikthyrdeer instance) {
		return new ResourceLocation("minepal", "textures/entity/eikthyrdeer.png");
	}

	@Override
	public RenderType getRenderType(Eikthyrdeer animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// Factors of 1.5, 1.2 and 2.0 times getSize(), so size 1.0 gives 1.5 × 1.2 × 2.0 and size
		// 2.0 gives 3.0 × 2.4 × 4.0; the middle axis is scaled least, giving a flatter body.
		stack.m_85841_(1.5f *animatable.getSize(), 1.2f * animatable.getSize(), 2.0f * animatable.getSize());
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	public ResourceLocation m_5478_(Entity entity) {
		// The cast only succeeds for an Eikthyrdeer and otherwise throws ClassCastException.
		return getTextureLocation((Eikthyrdeer) entity);
	}

}
