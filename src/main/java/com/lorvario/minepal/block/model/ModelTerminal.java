/*
 * Supplies GeckoLib with the terminal block entity's geometry, texture and animation files in the
 * minepal namespace. The texture path is palterminal.png. Each getter ignores its argument, so all
 * terminals share one set of assets, and each call builds a new ResourceLocation.
 */
package com.lorvario.minepal.block.model;

import com.lorvario.minepal.block.blockentity.TerminalBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ModelTerminal extends AnimatedGeoModel<TerminalBlockEntity> {

    @Override
    public ResourceLocation getModelResource(TerminalBlockEntity animatable) {
        return new ResourceLocation("minepal", "geo/terminal.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TerminalBlockEntity entity) {
        return new ResourceLocation("minepal", "textures/block/palterminal.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TerminalBlockEntity entity) {
        return new ResourceLocation("minepal", "animations/terminal.animation.json");
    }
}
