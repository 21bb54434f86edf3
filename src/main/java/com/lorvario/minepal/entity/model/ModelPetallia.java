/*
 * Gives GeckoLib the Petallia model, texture and animation paths under the minepal namespace. The
 * getters ignore the entity they are handed and build a new ResourceLocation on every call, so
 * every Petallia shares one fixed geometry, texture and animation file.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Petallia;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelPetallia extends AnimatedGeoModel<Petallia> {

    @Override
    public ResourceLocation getModelResource(Petallia animatable) {
        return new ResourceLocation("minepal", "geo/petallia.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Petallia entity) {
        return new ResourceLocation("minepal", "textures/entity/petallia.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Petallia entity) {
        return new ResourceLocation("minepal", "animations/petallia.animation.json");
    }
}
