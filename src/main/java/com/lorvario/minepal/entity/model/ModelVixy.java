/*
 * Gives GeckoLib the Vixy geometry, texture and animation paths, all under minepal. No getter
 * reads the entity it receives, and each returns a new ResourceLocation on every call, so every
 * Vixy draws from the same three resource files.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Vixy;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelVixy extends AnimatedGeoModel<Vixy> {

    @Override
    public ResourceLocation getModelResource(Vixy animatable) {
        return new ResourceLocation("minepal", "geo/vixy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Vixy entity) {
        return new ResourceLocation("minepal", "textures/entity/vixy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Vixy entity) {
        return new ResourceLocation("minepal", "animations/vixy.animation.json");
    }
}
