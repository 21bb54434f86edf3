package com.lorvario.minepal.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * From eating while starving; cured by the mid medicine.
 */
public class EffectUlcer extends MobEffect {
    public EffectUlcer(MobEffectCategory category, int color, boolean instant) {
        // None of these effects is instant; the flag EffectInit passes is always false.
        super(category, color);
    }
}
