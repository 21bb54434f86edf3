package com.lorvario.minepal.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * A Pal whose san fell below -50; it works ten times slower. Cured by the high medicine.
 */
public class EffectDepressed extends MobEffect {
    public EffectDepressed(MobEffectCategory category, int color, boolean instant) {
        // None of these effects is instant; the flag EffectInit passes is always false.
        super(category, color);
    }
}
