// Stand-in for the game API: a recipe over a container: whether it matches and what it makes.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    /** matches */
    boolean m_5818_(C container, Level level);
    /** assemble: the result for this container's contents. */
    ItemStack m_5874_(C container);
    /** canCraftInDimensions */
    boolean m_8004_(int width, int height);
    /** getResultItem */
    ItemStack m_8043_();
    /** getId */
    ResourceLocation m_6423_();
    /** getSerializer */
    RecipeSerializer<?> m_7707_();
    /** getType */
    RecipeType<?> m_6671_();
    /** getIngredients */
    default NonNullList<Ingredient> m_7527_() { return NonNullList.create(); }

    /** What stays in each slot after crafting: the items' crafting remainders (a bucket for a milk bucket). */
    default NonNullList<ItemStack> getRemainingItems(C container) {
        NonNullList<ItemStack> out = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < out.size(); i++) {
            ItemStack s = container.m_8020_(i);
            if (s.m_41720_().hasCraftingRemainingItem()) out.set(i, new ItemStack(s.m_41720_().getCraftingRemainingItem()));
        }
        return out;
    }
}
