/*
 * Supplies GeckoLib with the Tanzee model, texture and animation paths under the minepal
 * namespace. The three getters never use the entity passed in, and each builds a fresh
 * ResourceLocation, so all Tanzee entities share one fixed set of resource files.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Tanzee;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelTanzee extends AnimatedGeoModel<Tanzee> {

    @Override
    public ResourceLocation getModelResource(Tanzee animatable) {
        return new ResourceLocation("minepal", "geo/tanzee.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Tanzee entity) {
        return new ResourceLocation("minepal", "textures/entity/tanzee.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Tanzee entity) {
        return new ResourceLocation("minepal", "animations/tanzee.animation.json");
    }
}
