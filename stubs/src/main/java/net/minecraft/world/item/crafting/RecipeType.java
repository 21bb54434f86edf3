// Stand-in for the game API: a kind of recipe (crafting, the mod's incubator, ...).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");

    static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        // Built through simple, so toString here gives "minecraft:crafting", while the game's
        // register returns a type whose toString is the bare name, "crafting".
        RecipeType<T> type = simple(id);
        ForgeRegistries.RECIPE_TYPES.register(id, type);
        return type;
    }

    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
        return new RecipeType<T>() { @Override public String toString() { return id.toString(); } };
    }
}
