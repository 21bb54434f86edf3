// Stand-in for the game API: a crafting recipe with a pattern (placed anywhere in the grid, also mirrored).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.HashMap;
import java.util.Map;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final int width, height;
    private final NonNullList<Ingredient> recipeItems;
    private final ItemStack result;

    public ShapedRecipe(ResourceLocation id, String group, int width, int height, NonNullList<Ingredient> recipeItems, ItemStack result) {
        this.id = id; this.group = group; this.width = width; this.height = height; this.recipeItems = recipeItems; this.result = result;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getGroup() { return group; }

    @Override public boolean m_5818_(CraftingContainer c, Level level) {
        for (int x = 0; x <= c.getWidth() - width; x++)
            for (int y = 0; y <= c.getHeight() - height; y++)
                if (matches(c, x, y, true) || matches(c, x, y, false)) return true;
        return false;
    }

    private boolean matches(CraftingContainer c, int x0, int y0, boolean mirrored) {
        for (int i = 0; i < c.getWidth(); i++)
            for (int j = 0; j < c.getHeight(); j++) {
                int dx = i - x0, dy = j - y0;
                Ingredient ing = Ingredient.f_43901_;
                if (dx >= 0 && dy >= 0 && dx < width && dy < height) ing = recipeItems.get(mirrored ? width - dx - 1 + dy * width : dx + dy * width);
                if (!ing.test(c.m_8020_(i + j * c.getWidth()))) return false;
            }
        return true;
    }

    @Override public ItemStack m_5874_(CraftingContainer c) { return result.m_41777_(); }
    @Override public boolean m_8004_(int w, int h) { return w >= width && h >= height; }
    @Override public ItemStack m_8043_() { return result; }
    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.SHAPED_RECIPE; }
    @Override public NonNullList<Ingredient> m_7527_() { return recipeItems; }

    public static ItemStack m_151274_(JsonObject o) {
        ItemStack s = new ItemStack(Ingredient.itemFromJson(o), GsonHelper.getAsInt(o, "count", 1));
        if (s.m_41613_() < 1) throw new JsonSyntaxException("Invalid output count: " + s.m_41613_());
        // Only an object under nbt is read, and arrays and nulls inside it are dropped, whereas
        // Forge also accepts an SNBT string there and keeps arrays as list tags.
        if (o.has("nbt") && o.get("nbt").isJsonObject()) s.m_41751_(tagFromJson(o.getAsJsonObject("nbt")));
        return s;
    }

    private static CompoundTag tagFromJson(JsonObject o) {
        CompoundTag t = new CompoundTag();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) t.m_128365_(e.getKey(), tagFromJson(v.getAsJsonObject()));
            else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) t.m_128379_(e.getKey(), v.getAsBoolean());
            else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                double d = v.getAsDouble();
                if (d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE) t.m_128405_(e.getKey(), (int) d); else t.m_128347_(e.getKey(), d);
            } else if (v.isJsonPrimitive()) t.m_128359_(e.getKey(), v.getAsString());
        }
        return t;
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Map<Character, Ingredient> key = new HashMap<>();
            // Symbols that key defines but pattern never uses are accepted here, whereas vanilla
            // rejects them with a JsonSyntaxException.
            for (Map.Entry<String, JsonElement> e : GsonHelper.m_13930_(json, "key").entrySet()) {
                if (e.getKey().length() != 1) throw new JsonSyntaxException("Invalid key entry: '" + e.getKey() + "' is an invalid symbol (must be 1 character only).");
                if (e.getKey().equals(" ")) throw new JsonSyntaxException("Invalid key entry: ' ' is a reserved symbol.");
                key.put(e.getKey().charAt(0), Ingredient.m_43917_(e.getValue()));
            }
            String[] rows = shrink(patternFromJson(GsonHelper.m_13933_(json, "pattern")));
            int w = rows[0].length(), h = rows.length;
            NonNullList<Ingredient> items = NonNullList.m_122780_(w * h, Ingredient.f_43901_);
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    char c = rows[y].charAt(x);
                    if (c == ' ') continue;
                    Ingredient ing = key.get(c);
                    if (ing == null) throw new JsonSyntaxException("Pattern references symbol '" + c + "' but it's not defined in the key");
                    items.set(x + y * w, ing);
                }
            return new ShapedRecipe(id, GsonHelper.getAsString(json, "group", ""), w, h, items, m_151274_(GsonHelper.m_13930_(json, "result")));
        }

        private static String[] patternFromJson(com.google.gson.JsonArray a) {
            if (a.isEmpty() || a.size() > 3) throw new JsonSyntaxException("Invalid pattern: 1 to 3 rows");
            String[] rows = new String[a.size()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = a.get(i).getAsString();
                if (rows[i].length() > 3 || rows[i].isEmpty()) throw new JsonSyntaxException("Invalid pattern: 1 to 3 columns");
                if (rows[i].length() != rows[0].length()) throw new JsonSyntaxException("Invalid pattern: each row must be the same width");
            }
            return rows;
        }

        private static String[] shrink(String[] rows) {
            // Rows holding only tabs or other whitespace are trimmed too, whereas vanilla trims
            // only rows of spaces.
            int top = 0, bottom = rows.length - 1, left = rows[0].length(), right = -1;
            while (top <= bottom && rows[top].isBlank()) top++;
            while (bottom >= top && rows[bottom].isBlank()) bottom--;
            // An all-blank pattern gives a 0-by-1 recipe here, whereas vanilla's shrink returns no
            // rows and reading the width then fails.
            if (top > bottom) return new String[]{""};
            for (int y = top; y <= bottom; y++)
                for (int x = 0; x < rows[y].length(); x++)
                    if (rows[y].charAt(x) != ' ') { left = Math.min(left, x); right = Math.max(right, x); }
            String[] out = new String[bottom - top + 1];
            for (int y = top; y <= bottom; y++) out[y - top] = rows[y].substring(left, right + 1);
            return out;
        }

        @Override public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            int w = buf.readVarInt(), h = buf.readVarInt();
            String group = buf.readUtf();
            NonNullList<Ingredient> items = NonNullList.m_122780_(w * h, Ingredient.f_43901_);
            for (int i = 0; i < items.size(); i++) items.set(i, Ingredient.m_43940_(buf));
            return new ShapedRecipe(id, group, w, h, items, buf.m_130267_());
        }

        @Override public void m_6178_(FriendlyByteBuf buf, ShapedRecipe r) {
            buf.writeVarInt(r.width).writeVarInt(r.height).writeUtf(r.group);
            for (Ingredient i : r.recipeItems) i.m_43923_(buf);
            buf.writeItem(r.result);
        }
    }
}
