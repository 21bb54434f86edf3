// Stand-in for the game API: a recipe over a container: whether it matches and what it makes.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);
    ItemStack m_5874_(C container);
    boolean m_8004_(int width, int height);
    ItemStack m_8043_();
    ResourceLocation m_6423_();
    RecipeSerializer<?> m_7707_();
    RecipeType<?> m_6671_();
    default NonNullList<Ingredient> m_7527_() { return NonNullList.create(); }

    default NonNullList<ItemStack> getRemainingItems(C container) {
        NonNullList<ItemStack> out = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < out.size(); i++) {
            ItemStack s = container.m_8020_(i);
            if (s.m_41720_().hasCraftingRemainingItem()) out.set(i, new ItemStack(s.m_41720_().getCraftingRemainingItem()));
        }
        return out;
    }
}
