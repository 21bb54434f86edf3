/*
 * Draws Lifmunk entities with GeckoLib from a ModelLifmunk and one texture path that does not
 * depend on the instance. getRenderType applies a size-based uniform scale to the pose stack and
 * then defers to the superclass for the render type. m_5478_ bridges untyped entity texture
 * lookups to getTextureLocation.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Lifmunk;
import com.lorvario.minepal.entity.model.ModelLifmunk;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class RenderLifmunk extends GeoEntityRenderer<Lifmunk> {

	public RenderLifmunk(EntityRendererProvider.Context renderManager) {
		super(renderManager,new ModelLifmunk());
		this.f_114477_ = 0.5f; //shadow radius
	}


	@Override
	public ResourceLocation getTextureLocation(Lifmunk instance) {
		return new ResourceLocation("minepal", "textures/entity/lifmunk.png");
	}

	@Override
	public RenderType getRenderType(Lifmunk animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// Each axis is scaled by 0.8 × getSize(), so size 1.25 draws at exactly 1.0 and size 1.0
		// at 0.8.
		stack.m_85841_(0.8f *animatable.getSize(), 0.8f * animatable.getSize(), 0.8f * animatable.getSize());
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	public ResourceLocation m_5478_(Entity entity) {
		// Passing an entity that is not a Lifmunk makes this cast throw ClassCastException.
		return getTextureLocation((Lifmunk) entity);
	}

}
