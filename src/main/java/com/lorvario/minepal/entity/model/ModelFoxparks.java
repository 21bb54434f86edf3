/*
 * Supplies GeckoLib with the Foxparks geometry, texture and animation paths under the minepal
 * namespace. Each getter disregards its argument and creates a fresh ResourceLocation on every
 * call, so all Foxparks entities render from the same three resource files.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Foxparks;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelFoxparks extends AnimatedGeoModel<Foxparks> {

    @Override
    public ResourceLocation getModelResource(Foxparks animatable) {
        return new ResourceLocation("minepal", "geo/foxparks.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Foxparks entity) {
        return new ResourceLocation("minepal", "textures/entity/foxparks.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Foxparks entity) {
        return new ResourceLocation("minepal", "animations/foxparks.animation.json");
    }
}
