// Stand-in for the game API: the registry of entity renderer providers by entity type (vanilla ones registered here).
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    static {
        m_174036_(EntityType.ITEM, ItemEntityRenderer::new);
        m_174036_(EntityType.FIREBALL, c -> new ThrownItemRenderer<>(c, 3.0F, true));
        m_174036_(EntityType.SMALL_FIREBALL, c -> new ThrownItemRenderer<>(c, 0.75F, true));
        m_174036_(EntityType.f_20465_, c -> new BoxRenderer<>(c, null, 0));
        m_174036_(EntityType.f_20532_, c -> new BoxRenderer<>(c, tex("entity/steve"), 0.5F));
        m_174036_(EntityType.ZOMBIE, c -> new BoxRenderer<>(c, tex("entity/zombie/zombie"), 0.5F));
        m_174036_(EntityType.LEASH_KNOT, c -> new BoxRenderer<>(c, tex("entity/lead_knot"), 0));
        m_174036_(EntityType.ARROW, c -> new BoxRenderer<>(c, tex("entity/projectiles/arrow"), 0));
        m_174036_(EntityType.ENDER_DRAGON, c -> new BoxRenderer<>(c, tex("entity/enderdragon/dragon"), 0));
    }

    private static ResourceLocation tex(String path) { return new ResourceLocation("minecraft", "textures/" + path + ".png"); }

    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    public static boolean has(EntityType<?> type) { return PROVIDERS.containsKey(type); }

    public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context context) {
        // Results go into a mutable map in registration order; the game returns an immutable map.
        Map<EntityType<?>, EntityRenderer<?>> out = new LinkedHashMap<>();
        PROVIDERS.forEach((type, provider) -> {
            try {
                out.put(type, provider.create(context));
            } catch (RuntimeException e) {
                throw new IllegalStateException("Failed to create entity renderer for " + ForgeRegistries.ENTITY_TYPES.getKey(type), e);
            }
        });
        return out;
    }
}
