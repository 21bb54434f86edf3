/*
 * Supplies GeckoLib with the incubator block entity's geometry, texture and animation files, all
 * in the minepal namespace. Each getter ignores its argument, so every incubator is drawn with the
 * same assets, and each call builds a new ResourceLocation.
 */
package com.lorvario.minepal.block.model;

import com.lorvario.minepal.block.blockentity.IncubatorBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelIncubator extends AnimatedGeoModel<IncubatorBlockEntity> {

    @Override
    public ResourceLocation getModelResource(IncubatorBlockEntity animatable) {
        return new ResourceLocation("minepal", "geo/incubator.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(IncubatorBlockEntity entity) {
        return new ResourceLocation("minepal", "textures/block/incubator.png");
    }

    @Override
    public ResourceLocation getAnimationResource(IncubatorBlockEntity entity) {
        return new ResourceLocation("minepal", "animations/terminal.animation.json");
    }
}
