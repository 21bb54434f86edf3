// Stand-in for the game API: a crafting recipe of a set of ingredients in any slots.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(ResourceLocation id, String group, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.id = id; this.group = group; this.result = result; this.ingredients = ingredients;
    }

    @Override public boolean m_5818_(CraftingContainer c, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < c.m_6643_(); i++) if (!c.m_8020_(i).m_41619_()) stacks.add(c.m_8020_(i));
        // Pairs stacks with ingredients by backtracking, where vanilla counts items with
        // StackedContents; both need each stack matched to a distinct ingredient.
        return stacks.size() == ingredients.size() && pair(stacks, 0, new boolean[ingredients.size()]);
    }

    private boolean pair(List<ItemStack> stacks, int k, boolean[] used) {
        if (k == stacks.size()) return true;
        for (int i = 0; i < used.length; i++) {
            if (used[i] || !ingredients.get(i).test(stacks.get(k))) continue;
            used[i] = true;
            if (pair(stacks, k + 1, used)) return true;
            used[i] = false;
        }
        return false;
    }

    @Override public ItemStack m_5874_(CraftingContainer c) { return result.m_41777_(); }
    @Override public boolean m_8004_(int w, int h) { return w * h >= ingredients.size(); }
    @Override public ItemStack m_8043_() { return result; }
    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.SHAPELESS_RECIPE; }
    @Override public NonNullList<Ingredient> m_7527_() { return ingredients; }
    public String getGroup() { return group; }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        @Override public ShapelessRecipe m_6729_(ResourceLocation id, JsonObject json) {
            List<Ingredient> list = new ArrayList<>();
            for (JsonElement e : GsonHelper.m_13933_(json, "ingredients")) { Ingredient i = Ingredient.m_43917_(e); if (!i.isEmpty()) list.add(i); }
            if (list.isEmpty()) throw new JsonParseException("No ingredients for shapeless recipe");
            if (list.size() > 9) throw new JsonParseException("Too many ingredients for shapeless recipe");
            NonNullList<Ingredient> ings = NonNullList.m_122780_(list.size(), Ingredient.f_43901_);
            for (int i = 0; i < list.size(); i++) ings.set(i, list.get(i));
            return new ShapelessRecipe(id, GsonHelper.getAsString(json, "group", ""), ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result")), ings);
        }

        @Override public ShapelessRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            String group = buf.readUtf();
            NonNullList<Ingredient> ings = NonNullList.m_122780_(buf.readVarInt(), Ingredient.f_43901_);
            for (int i = 0; i < ings.size(); i++) ings.set(i, Ingredient.m_43940_(buf));
            return new ShapelessRecipe(id, group, buf.m_130267_(), ings);
        }

        @Override public void m_6178_(FriendlyByteBuf buf, ShapelessRecipe r) {
            buf.writeUtf(r.group).writeVarInt(r.ingredients.size());
            for (Ingredient i : r.ingredients) i.m_43923_(buf);
            buf.writeItem(r.result);
        }
    }
}
