/*
 * Gives GeckoLib the Chillet geometry, texture and animation paths in the minepal namespace. The
 * getters never look at the entity passed in and make a new ResourceLocation per call, so every
 * Chillet draws from the same three files.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Chillet;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelChillet extends AnimatedGeoModel<Chillet> {

    @Override
    public ResourceLocation getModelResource(Chillet animatable) {
        return new ResourceLocation("minepal", "geo/chillet.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Chillet entity) {
        return new ResourceLocation("minepal", "textures/entity/chillet.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Chillet entity) {
        return new ResourceLocation("minepal", "animations/chillet.animation.json");
    }
}
