// Stand-in for the game API: a potion kind (water, swiftness, ...) and the effects it gives.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.List;

public class Potion {
    private final String name;
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) { this(null, effects); }
    public Potion(String name, MobEffectInstance... effects) { this.name = name; this.effects = List.of(effects); }

    public String getName(String prefix) {
        if (name != null) return prefix + name;
        ResourceLocation id = ForgeRegistries.POTIONS.getKey(this);
        return prefix + (id == null ? "empty" : id.getPath());
    }

    public List<MobEffectInstance> getEffects() { return effects; }
    @Override public String toString() { return getName(""); }
}
