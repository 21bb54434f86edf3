/*
 * Draws Jolthog entities with GeckoLib using a ModelJolthog and a single texture path.
 * getRenderType scales the pose stack by the entity's size before the superclass picks the render
 * type, so the size read from the entity sets the drawn size. m_5478_ casts a plain Entity and
 * reuses getTextureLocation.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Jolthog;
import com.lorvario.minepal.entity.model.ModelJolthog;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class RenderJolthog extends GeoEntityRenderer<Jolthog> {

	public RenderJolthog(EntityRendererProvider.Context renderManager) {
		super(renderManager,new ModelJolthog());
		this.f_114477_ = 0.5f; //shadow radius
	}


	@Override
	public ResourceLocation getTextureLocation(Jolthog instance) {
		return new ResourceLocation("minepal", "textures/entity/jolthog.png");
	}

	@Override
	public RenderType getRenderType(Jolthog animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// Uniform 0.8 × getSize(), for example 0.8 at size 1.0 and 0.4 at size 0.5; the returned
		// render type itself comes unchanged from the superclass.
		stack.m_85841_(0.8f *animatable.getSize(), 0.8f * animatable.getSize(), 0.8f * animatable.getSize());
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	public ResourceLocation m_5478_(Entity entity) {
		// The cast throws ClassCastException when the entity is not a Jolthog.
		return getTextureLocation((Jolthog) entity);
	}

}
