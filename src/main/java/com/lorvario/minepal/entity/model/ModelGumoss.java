/*
 * Supplies GeckoLib with the Gumoss geometry, texture and animation paths under minepal. Each
 * getter ignores its argument and returns a new ResourceLocation. The texture path matches the one
 * RenderGumoss's getTextureLocation returns, so a change must be made in both places.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Gumoss;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelGumoss extends AnimatedGeoModel<Gumoss> {

    @Override
    public ResourceLocation getModelResource(Gumoss animatable) {
        return new ResourceLocation("minepal", "geo/gumoss.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Gumoss entity) {
        return new ResourceLocation("minepal", "textures/entity/gumoss.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Gumoss entity) {
        return new ResourceLocation("minepal", "animations/gumoss.animation.json");
    }
}
