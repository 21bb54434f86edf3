package com.lorvario.minepal.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * From low san and hunger; the Pal works ten times slower. Cured by the high medicine.
 */
public class EffectWeakened extends MobEffect {
    public EffectWeakened(MobEffectCategory category, int color, boolean instant) {
        // None of these effects is instant; the flag EffectInit passes is always false.
        super(category, color);
    }
}
