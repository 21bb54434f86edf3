/*
 * Gives GeckoLib the Eikthyrdeer geometry, texture and animation file paths in the minepal
 * namespace. None of the three getters reads the entity it receives, and each builds a new
 * ResourceLocation per call, so every Eikthyrdeer shares one model, texture and animation set.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Eikthyrdeer;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelEikthyrdeer extends AnimatedGeoModel<Eikthyrdeer> {

    @Override
    public ResourceLocation getModelResource(Eikthyrdeer animatable) {
        return new ResourceLocation("minepal", "geo/eikthyrdeer.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Eikthyrdeer entity) {
        return new ResourceLocation("minepal", "textures/entity/eikthyrdeer.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Eikthyrdeer entity) {
        return new ResourceLocation("minepal", "animations/eikthyrdeer.animation.json");
    }
}
