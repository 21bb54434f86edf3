/*
 * Supplies GeckoLib with the YouYou geometry, texture and animation paths in the minepal
 * namespace. Each getter disregards its argument and creates a new ResourceLocation per call, so
 * all YouYou entities share the same model, texture and animation files.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.YouYou;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelYouYou extends AnimatedGeoModel<YouYou> {

    @Override
    public ResourceLocation getModelResource(YouYou animatable) {
        return new ResourceLocation("minepal", "geo/youyou.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(YouYou entity) {
        return new ResourceLocation("minepal", "textures/entity/youyou.png");
    }

    @Override
    public ResourceLocation getAnimationResource(YouYou entity) {
        return new ResourceLocation("minepal", "animations/youyou.animation.json");
    }
}
