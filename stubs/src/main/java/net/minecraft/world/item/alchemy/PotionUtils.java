// Stand-in for the game API: reads and writes the potion (the "Potion" tag) of a potion stack.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.List;

/**
 * Unlike the game, effects listed in a stack's custom-effects tag are ignored: only the named
 * potion's effects are returned.
 */
public final class PotionUtils {
    private PotionUtils() { }

    public static Potion m_43579_(ItemStack stack) {
        if (stack.m_41783_() == null) return Potions.EMPTY;
        ResourceLocation id = ResourceLocation.tryParse(stack.m_41783_().m_128461_("Potion"));
        Potion p = id == null ? null : ForgeRegistries.POTIONS.getValue(id);
        return p == null ? Potions.EMPTY : p;
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        ResourceLocation id = ForgeRegistries.POTIONS.getKey(potion);
        if (potion == Potions.EMPTY || id == null) { if (stack.m_41783_() != null) stack.m_41783_().m_128473_("Potion"); }
        else stack.m_41784_().m_128359_("Potion", id.toString());
        return stack;
    }

    public static List<MobEffectInstance> getMobEffects(ItemStack stack) { return m_43579_(stack).getEffects(); }
}
