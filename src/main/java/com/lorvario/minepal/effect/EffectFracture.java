package com.lorvario.minepal.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * From a hard fall or petting; slows movement (EffectInit adds the modifier). Cured by the mid medicine.
 */
public class EffectFracture extends MobEffect {
    public EffectFracture(MobEffectCategory category, int color, boolean instant) {
        // None of these effects is instant; the flag EffectInit passes is always false.
        super(category, color);
    }
}
