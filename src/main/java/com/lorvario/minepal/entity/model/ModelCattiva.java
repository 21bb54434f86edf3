/*
 * Supplies GeckoLib with the Cattiva model, texture and animation paths, all in the minepal
 * namespace. Each getter ignores its argument and builds a new ResourceLocation on every call, so
 * every Cattiva uses the same three files.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Cattiva;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelCattiva extends AnimatedGeoModel<Cattiva> {

    @Override
    public ResourceLocation getModelResource(Cattiva animatable) {
        return new ResourceLocation("minepal", "geo/cattiva.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Cattiva entity) {
        return new ResourceLocation("minepal", "textures/entity/cattiva.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Cattiva entity) {
        return new ResourceLocation("minepal", "animations/cattiva.animation.json");
    }
}
