/*
 * Gives GeckoLib the Jolthog geometry, texture and animation paths in the minepal namespace. The
 * three getters never use the entity they receive and build a new ResourceLocation on each call,
 * so all Jolthog share the same resource files.
 */
package com.lorvario.minepal.entity.model;

import com.lorvario.minepal.entity.Jolthog;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelJolthog extends AnimatedGeoModel<Jolthog> {

    @Override
    public ResourceLocation getModelResource(Jolthog animatable) {
        return new ResourceLocation("minepal", "geo/jolthog.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Jolthog entity) {
        return new ResourceLocation("minepal", "textures/entity/jolthog.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Jolthog entity) {
        return new ResourceLocation("minepal", "animations/jolthog.animation.json");
    }
}
