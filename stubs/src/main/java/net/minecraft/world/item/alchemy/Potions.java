// Stand-in for the game API: a few vanilla potions, registered under their vanilla names.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.ForgeRegistries;

public class Potions {
    public static final Potion EMPTY = register("empty", new Potion());
    public static final Potion WATER = register("water", new Potion());
    public static final Potion SWIFTNESS = register("swiftness", new Potion(new MobEffectInstance(MobEffects.f_19596_, 3600)));
    public static final Potion SLOWNESS = register("slowness", new Potion(new MobEffectInstance(MobEffects.f_19597_, 1800)));
    public static final Potion STRENGTH = register("strength", new Potion(new MobEffectInstance(MobEffects.f_19600_, 3600)));
    public static final Potion WEAKNESS = register("weakness", new Potion(new MobEffectInstance(MobEffects.f_19613_, 1800)));
    public static final Potion INVISIBILITY = register("invisibility", new Potion(new MobEffectInstance(MobEffects.f_19609_, 3600)));

    private static Potion register(String name, Potion p) {
        ForgeRegistries.POTIONS.register(new ResourceLocation("minecraft", name), p);
        return p;
    }
}
