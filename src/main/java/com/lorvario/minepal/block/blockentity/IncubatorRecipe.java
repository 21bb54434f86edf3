/*
 * Defines a two-ingredient recipe over a SimpleContainer. It matches when slots 0 and 1 hold the
 * two ingredients in either order, and it yields a copy of a single output stack. The nested
 * Serializer builds recipes from JSON, using an "output" object and the first two entries of an
 * "ingredients" array. Over the network it writes an int count, that many ingredients and then the
 * output, and it reads them back in the same order.
 */
package com.lorvario.minepal.block.blockentity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class IncubatorRecipe implements Recipe<SimpleContainer> {
        private final ResourceLocation id;
        private final ItemStack output;
        /**
         * Read by position. m_5818_ uses entries 0 and 1. The JSON path always builds exactly two
         * entries, while the buffer path builds as many as the count it receives.
         */
        private final NonNullList<Ingredient> recipeItems;

        public IncubatorRecipe(ResourceLocation id, ItemStack output,
                                    NonNullList<Ingredient> recipeItems) {
            this.id = id;
            this.output = output;
            this.recipeItems = recipeItems;
        }

        @Override
        public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
            // Ingredient order does not matter. With ingredients A and B, slots 0=B and 1=A pass
            // the first clause, and slots 0=A and 1=B pass the second. Slots past 1 are never
            // checked.
            return this.recipeItems.get(0).test(pContainer.m_8020_(1)) && this.recipeItems.get(1).test(pContainer.m_8020_(0)) ||
                    this.recipeItems.get(0).test(pContainer.m_8020_(0)) && this.recipeItems.get(1).test(pContainer.m_8020_(1));
        }

        public NonNullList<Ingredient> m_7527_() {
            return recipeItems;
        }

        @Override
        public ItemStack m_5874_(SimpleContainer pContainer) {
            return output.m_41777_();
        }

        @Override
        public boolean m_8004_(int pWidth, int pHeight) {
            // Returns true for every width and height, so no grid size rules this recipe out.
            return true;
        }

        @Override
        public ItemStack m_8043_() {
            return output.m_41777_();
        }

        @Override
        public ResourceLocation m_6423_() {
            return id;
        }

        @Override
        public RecipeSerializer<?> m_7707_() {
            return Serializer.INSTANCE;
        }

        @Override
        public RecipeType<?> m_6671_() {
            return IncubatorRecipe.Type.INSTANCE;
        }

        /**
         * The private constructor leaves INSTANCE as the only Type, and m_6671_ returns it for
         * every recipe.
         */
        public static class Type implements RecipeType<IncubatorRecipe> {
            private Type() { }

            public static final IncubatorRecipe.Type INSTANCE = new IncubatorRecipe.Type();
            public static final String ID = "incubator";
        }

        public static class Serializer implements RecipeSerializer<IncubatorRecipe> {
            public static final IncubatorRecipe.Serializer INSTANCE = new IncubatorRecipe.Serializer();
            public static final ResourceLocation ID =
                    new ResourceLocation("minepal","incubator");

            @Override
            public IncubatorRecipe m_6729_(ResourceLocation id, JsonObject json) {
                ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));

                JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
                // Sized to two and prefilled with Ingredient.f_43901_, so no entry is null. Extra
                // JSON array entries are ignored, and an array shorter than two makes
                // ingredients.get throw.
                NonNullList<Ingredient> inputs = NonNullList.m_122780_(2, Ingredient.f_43901_);

                for (int i = 0; i < inputs.size(); i++) {
                    inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
                }

                return new IncubatorRecipe(id, output, inputs);
            }

            @Override
            public IncubatorRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
                // The count written by m_6178_ is read first, then that many ingredients, then the
                // output. Reading in any other order would decode the fields out of step.
                NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);

                for (int i = 0; i < inputs.size(); i++) {
                    inputs.set(i, Ingredient.m_43940_(buf));
                }

                ItemStack output = buf.m_130267_();
                return new IncubatorRecipe(id, output, inputs);
            }

            @Override
            public void m_6178_(FriendlyByteBuf buf, IncubatorRecipe recipe) {
                buf.writeInt(recipe.m_7527_().size());

                for (Ingredient ing : recipe.m_7527_()) {
                    ing.m_43923_(buf);
                }

                // The output is written last, after the count and ingredients, to match the read
                // in m_8005_.
                buf.writeItemStack(recipe.m_8043_(), false);
            }

            private static <G> Class<G> castClass(Class<?> cls) { return (Class<G>)cls; }
        }
    }
