/*
 * Supplies GeckoLib with the Depresso geometry, texture and animation paths under minepal. Each
 * getter ignores its argument and returns a new ResourceLocation. The texture path matches the one
 * RenderDepresso's getTextureLocation returns, so a change must be made in both places.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Depresso;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelDepresso extends AnimatedGeoModel<Depresso> {

    @Override
    public ResourceLocation getModelResource(Depresso animatable) {
        return new ResourceLocation("minepal", "geo/depresso.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Depresso entity) {
        return new ResourceLocation("minepal", "textures/entity/depresso.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Depresso entity) {
        return new ResourceLocation("minepal", "animations/depresso.animation.json");
    }
}
