// Stand-in for the game API: a recipe ingredient, a set of items (listed, or an item tag from data/*/tags/items) a stack must be one of.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ClasspathResources;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.*;
import java.util.function.Predicate;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());
    private static Map<ResourceLocation, List<Item>> itemTags;

    private final List<ItemStack> stacks;
    private final List<ResourceLocation> tags;
    private ItemStack[] resolved;

    private Ingredient(List<ItemStack> stacks, List<ResourceLocation> tags) { this.stacks = stacks; this.tags = tags; }

    public static Ingredient of(ItemLike... items) {
        List<ItemStack> l = new ArrayList<>();
        for (ItemLike i : items) l.add(new ItemStack(i));
        return l.isEmpty() ? f_43901_ : new Ingredient(l, List.of());
    }

    public static Ingredient of(ItemStack... stacks) { return stacks.length == 0 ? f_43901_ : new Ingredient(List.of(stacks), List.of()); }

    public static Ingredient ofTag(ResourceLocation tag) { return new Ingredient(List.of(), List.of(tag)); }

    public ItemStack[] getItems() {
        if (resolved == null) {
            List<ItemStack> all = new ArrayList<>(stacks);
            for (ResourceLocation t : tags) for (Item i : itemsInTag(t)) all.add(new ItemStack(i));
            resolved = all.toArray(new ItemStack[0]);
        }
        return resolved;
    }

    public boolean isEmpty() { return stacks.isEmpty() && tags.isEmpty(); }

    @Override public boolean test(ItemStack s) {
        if (s == null) return false;
        if (isEmpty()) return s.m_41619_();
        for (ItemStack i : getItems()) if (i.m_41720_() == s.m_41720_()) return true;
        return false;
    }

    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] items = getItems();
        buf.writeVarInt(items.length);
        for (ItemStack i : items) buf.writeItem(i);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int n = buf.readVarInt();
        ItemStack[] s = new ItemStack[n];
        for (int i = 0; i < n; i++) s[i] = buf.m_130267_();
        return of(s);
    }

    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<ItemStack> stacks = new ArrayList<>();
        List<ResourceLocation> tags = new ArrayList<>();
        if (json.isJsonObject()) value(json.getAsJsonObject(), stacks, tags);
        else if (json.isJsonArray()) {
            if (json.getAsJsonArray().isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            for (JsonElement e : json.getAsJsonArray()) value(GsonHelper.parse(e.toString()), stacks, tags);
        } else throw new JsonSyntaxException("Expected item to be object or array of objects");
        return new Ingredient(stacks, tags);
    }

    private static void value(JsonObject o, List<ItemStack> stacks, List<ResourceLocation> tags) {
        if (o.has("item") && o.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (o.has("item")) stacks.add(new ItemStack(itemFromJson(o)));
        else if (o.has("tag")) tags.add(new ResourceLocation(GsonHelper.getAsString(o, "tag")));
        else throw new JsonParseException("An ingredient entry needs either a tag or an item");
    }

    static Item itemFromJson(JsonObject o) {
        ResourceLocation id = new ResourceLocation(GsonHelper.getAsString(o, "item"));
        Item item = ForgeRegistries.ITEMS.getValue(id);
        // Any item whose path is "air", in any namespace, is refused here with the unknown-item
        // message; the game refuses only the air item itself, with its own message.
        if (item == null || id.getPath().equals("air")) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return item;
    }

    public static synchronized List<Item> itemsInTag(ResourceLocation tag) {
        if (itemTags == null) {
            Map<ResourceLocation, List<String>> raw = new HashMap<>();
            ClasspathResources.readAll("data", p -> p.matches("data/[^/]+/tags/items/.+\\.json")).forEach((path, text) -> {
                String[] parts = path.split("/", 5);
                ResourceLocation id = new ResourceLocation(parts[1], parts[4].substring(0, parts[4].length() - 5));
                JsonObject o = GsonHelper.parse(text);
                List<String> vals = raw.computeIfAbsent(id, k -> new ArrayList<>());
                if (GsonHelper.getAsBoolean(o, "replace", false)) vals.clear();
                for (JsonElement v : GsonHelper.m_13933_(o, "values")) vals.add(v.isJsonObject() ? GsonHelper.getAsString(v.getAsJsonObject(), "id") : v.getAsString());
            });
            Map<ResourceLocation, List<Item>> out = new HashMap<>();
            for (ResourceLocation id : raw.keySet()) out.put(id, resolve(id, raw, new HashSet<>()));
            itemTags = out;
        }
        return itemTags.getOrDefault(tag, List.of());
    }

    private static List<Item> resolve(ResourceLocation id, Map<ResourceLocation, List<String>> raw, Set<ResourceLocation> seen) {
        List<Item> out = new ArrayList<>();
        if (!seen.add(id)) return out;
        for (String v : raw.getOrDefault(id, List.of())) {
            if (v.startsWith("#")) { for (Item i : resolve(new ResourceLocation(v.substring(1)), raw, seen)) if (!out.contains(i)) out.add(i); }
            else {
                Item i = ForgeRegistries.ITEMS.getValue(new ResourceLocation(v));
                if (i != null && !out.contains(i)) out.add(i);
            }
        }
        return out;
    }

    @Override public String toString() { return "Ingredient" + Arrays.toString(getItems()); }
}
