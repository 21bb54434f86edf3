/*
 * Supplies GeckoLib with the Lifmunk model, texture and animation paths, all in the minepal
 * namespace. Each getter ignores its argument and returns a newly built ResourceLocation, so every
 * Lifmunk draws and animates from one fixed set of files.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Lifmunk;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelLifmunk extends AnimatedGeoModel<Lifmunk> {

    @Override
    public ResourceLocation getModelResource(Lifmunk animatable) {
        return new ResourceLocation("minepal", "geo/lifmunk.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Lifmunk entity) {
        return new ResourceLocation("minepal", "textures/entity/lifmunk.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Lifmunk entity) {
        return new ResourceLocation("minepal", "animations/lifmunk.animation.json");
    }
}
