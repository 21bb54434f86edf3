/*
 * Gives GeckoLib the Mozzarina geometry, texture and animation file paths under the minepal
 * namespace. No getter reads the entity passed to it, and each one creates a new ResourceLocation
 * per call, so all Mozzarina instances share one model, texture and animation set.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Mozzarina;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelMozzarina extends AnimatedGeoModel<Mozzarina> {

    @Override
    public ResourceLocation getModelResource(Mozzarina animatable) {
        return new ResourceLocation("minepal", "geo/mozzarina.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Mozzarina entity) {
        return new ResourceLocation("minepal", "textures/entity/mozzarina.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Mozzarina entity) {
        return new ResourceLocation("minepal", "animations/mozzarina.animation.json");
    }
}
