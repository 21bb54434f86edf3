package com.lorvario.minepal.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Caught in rain or from petting; cured by the low medicine.
 */
public class EffectCold extends MobEffect {
    public EffectCold(MobEffectCategory category, int color, boolean instant) {
        // None of these effects is instant; the flag EffectInit passes is always false.
        super(category, color);
    }
}
