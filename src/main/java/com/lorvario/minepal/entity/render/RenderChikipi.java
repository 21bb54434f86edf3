/*
 * Draws Chikipi entities through GeckoLib. The constructor pairs the renderer with a ModelChikipi
 * and adds a ChikipiLayer. getTextureLocation gives the same texture path for every instance.
 * getRenderType rescales the pose stack by the entity's size before the superclass chooses the
 * render type, and m_5478_ routes any Entity to getTextureLocation so both texture lookups agree.
 */
package com.lorvario.minepal.entity.render;

import com.lorvario.minepal.entity.Chikipi;
import com.lorvario.minepal.entity.layer.ChikipiLayer;
import com.lorvario.minepal.entity.model.ModelChikipi;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class RenderChikipi extends GeoEntityRenderer<Chikipi> {

	public RenderChikipi(EntityRendererProvider.Context renderManager) {
		super(renderManager,new ModelChikipi());
		this.f_114477_ = 0.5f; //shadow radius

		// The layer gets this renderer and the same context, and is drawn on top of the base
		// model.
		this.addLayer(new ChikipiLayer(this, renderManager));
	}


	@Override
	public ResourceLocation getTextureLocation(Chikipi instance) {
		return new ResourceLocation("minepal", "textures/entity/chikipi.png");
	}

	@Override
	public RenderType getRenderType(Chikipi animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// Uniform factor of 0.8 × getSize() on all three axes, so size 1.0 gives 0.8 and size 1.5
		// gives 1.2; only the passed-in stack changes, and the render type is the superclass's.
		stack.m_85841_(0.8f *animatable.getSize(), 0.8f * animatable.getSize(), 0.8f * animatable.getSize());
		return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
	}

	public ResourceLocation m_5478_(Entity entity) {
		// The cast throws ClassCastException if the entity is not a Chikipi.
		return getTextureLocation((Chikipi) entity);
	}

}
