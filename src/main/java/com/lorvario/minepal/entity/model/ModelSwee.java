/*
 * Gives GeckoLib the Swee geometry, texture and animation paths in the minepal namespace. Each
 * getter ignores its argument and makes a new ResourceLocation per call, so every Swee is rendered
 * and animated from the same three files.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Swee;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelSwee extends AnimatedGeoModel<Swee> {

    @Override
    public ResourceLocation getModelResource(Swee animatable) {
        return new ResourceLocation("minepal", "geo/swee.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Swee entity) {
        return new ResourceLocation("minepal", "textures/entity/swee.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Swee entity) {
        return new ResourceLocation("minepal", "animations/swee.animation.json");
    }
}
