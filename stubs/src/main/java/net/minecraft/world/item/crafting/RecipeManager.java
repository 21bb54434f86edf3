// Stand-in for the game API: all recipes, read from every data/<ns>/recipes/**.json on the classpath through the serializer registered for its "type".
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.resources.ClasspathResources;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.*;

/**
 * Unlike the game, recipes come only from the classpath and are read on first use or by load(),
 * staying until load() runs again. Forge "conditions" entries are not checked, so a recipe guarded
 * by a failing condition still loads here.
 */
public class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
    private static RecipeManager shared;
    private Map<ResourceLocation, Recipe<?>> byId;

    public static synchronized RecipeManager shared() {
        if (shared == null) shared = new RecipeManager();
        return shared;
    }

    private synchronized Map<ResourceLocation, Recipe<?>> recipes() {
        if (byId == null) load();
        return byId;
    }

    public synchronized void load() {
        Map<ResourceLocation, Recipe<?>> out = new LinkedHashMap<>();
        ClasspathResources.readAll("data", p -> p.matches("data/[^/]+/recipes/.+\\.json")).forEach((path, text) -> {
            String[] parts = path.split("/", 4);
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
            try {
                JsonObject json = GsonHelper.parse(text);
                ResourceLocation type = new ResourceLocation(GsonHelper.getAsString(json, "type"));
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
                if (serializer == null) throw new IllegalArgumentException("Invalid or unsupported recipe type '" + type + "'");
                out.put(id, serializer.m_6729_(id, json));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        });
        byId = out;
        LOGGER.info("Loaded {} recipes", out.size());
    }

    public Collection<Recipe<?>> getRecipes() { return Collections.unmodifiableCollection(recipes().values()); }
    public Set<ResourceLocation> getRecipeIds() { return Collections.unmodifiableSet(recipes().keySet()); }
    public Optional<? extends Recipe<?>> byKey(ResourceLocation id) { return Optional.ofNullable(recipes().get(id)); }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> l = new ArrayList<>();
        for (Recipe<?> r : recipes().values()) if (r.m_6671_() == type) l.add((T) r);
        return l;
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (T r : this.<C, T>m_44013_(type)) if (r.m_5818_(container, level)) return Optional.of(r);
        return Optional.empty();
    }
}
