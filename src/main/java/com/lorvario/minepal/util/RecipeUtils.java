package com.lorvario.minepal.util;

import java.util.List;

import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class RecipeUtils {
    /**
     * Every crafting recipe of the level's recipe manager that matches the grid, in the manager's
     * order.
     */
    public static List<CraftingRecipe> findMatchingRecipes(CraftingContainer grid, Level level) {
        return level.m_7465_().m_44013_(RecipeType.f_44107_).stream().filter(recipe -> recipe.m_5818_(grid, level)).toList();
    }
}
