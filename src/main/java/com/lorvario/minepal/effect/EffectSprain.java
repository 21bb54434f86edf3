package com.lorvario.minepal.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * From a light fall; slows movement a little (EffectInit adds the modifier). Cured by the low medicine.
 */
public class EffectSprain extends MobEffect {
    public EffectSprain(MobEffectCategory category, int color, boolean instant) {
        // None of these effects is instant; the flag EffectInit passes is always false.
        super(category, color);
    }
}
