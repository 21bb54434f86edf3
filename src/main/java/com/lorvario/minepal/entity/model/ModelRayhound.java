/*
 * Supplies GeckoLib with the Rayhound geometry, texture and animation paths, all in the minepal
 * namespace. None of the getters reads its argument, and each returns a newly made
 * ResourceLocation, so all Rayhound entities use the same model, texture and animation files.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Rayhound;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelRayhound extends AnimatedGeoModel<Rayhound> {

    @Override
    public ResourceLocation getModelResource(Rayhound animatable) {
        return new ResourceLocation("minepal", "geo/rayhound.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Rayhound entity) {
        return new ResourceLocation("minepal", "textures/entity/rayhound.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Rayhound entity) {
        return new ResourceLocation("minepal", "animations/rayhound.animation.json");
    }
}
