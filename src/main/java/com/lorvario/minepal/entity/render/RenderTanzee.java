/*
 * Draws Tanzee entities with GeckoLib from a ModelTanzee, adding a TanzeeLayer that is drawn with
 * the model. One texture path serves every instance. getRenderType scales the pose stack uniformly
 * by the entity's size before the superclass picks the render type. m_5478_ lets untyped callers
 * reach the same texture.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Tanzee;
import com.lorvario.minepal.entity.layer.TanzeeLayer;
import com.lorvario.minepal.entity.model.ModelTanzee;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class RenderTanzee extends GeoEntityRenderer<Tanzee> {

	public RenderTanzee(EntityRendererProvider.Context renderManager) {
		super(renderManager,new ModelTanzee());
		this.f_114477_ = 0.5f; //shadow radius

		// The layer is built from this renderer and the same context, so it shares the model setup
		// made by the superclass call.
		this.addLayer(new TanzeeLayer(this, renderManager));
	}


	@Override
	public ResourceLocation getTextureLocation(Tanzee instance) {
		return new ResourceLocation("minepal", "textures/entity/tanzee.png");
	}

	@Override
	public RenderType getRenderType(Tanzee animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// Scaled by 0.8 × getSize() on every axis, so size 1.0 gives 0.8 and size 1.5 gives 1.2,
		// before delegating.
		stack.m_85841_(0.8f *animatable.getSize(), 0.8f * animatable.getSize(), 0.8f * animatable.getSize());
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	public ResourceLocation m_5478_(Entity entity) {
		// A ClassCastException is thrown unless the entity is a Tanzee.
		return getTextureLocation((Tanzee) entity);
	}

}
