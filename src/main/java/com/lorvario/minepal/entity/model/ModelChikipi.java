/*
 * Supplies GeckoLib with the Chikipi geometry, texture and animation paths under the minepal
 * namespace. No getter reads its argument, and each call returns a fresh ResourceLocation, so all
 * Chikipi instances share one look and one animation set.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Chikipi;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelChikipi extends AnimatedGeoModel<Chikipi> {

    @Override
    public ResourceLocation getModelResource(Chikipi animatable) {
        return new ResourceLocation("minepal", "geo/chikipi.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Chikipi entity) {
        return new ResourceLocation("minepal", "textures/entity/chikipi.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Chikipi entity) {
        return new ResourceLocation("minepal", "animations/chikipi.animation.json");
    }
}
