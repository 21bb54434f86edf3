/*
 * Supplies GeckoLib with the Pengullet geometry, texture and animation paths in the minepal
 * namespace. Each of the three getters disregards its argument and returns a fresh
 * ResourceLocation, so every Pengullet entity is drawn from the same three resource files.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Pengullet;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelPengullet extends AnimatedGeoModel<Pengullet> {

    @Override
    public ResourceLocation getModelResource(Pengullet animatable) {
        return new ResourceLocation("minepal", "geo/pengullet.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Pengullet entity) {
        return new ResourceLocation("minepal", "textures/entity/pengullet.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Pengullet entity) {
        return new ResourceLocation("minepal", "animations/pengullet.animation.json");
    }
}
