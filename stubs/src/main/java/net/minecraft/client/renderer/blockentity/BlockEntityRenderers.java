// Stand-in for the game API: the registry of block entity renderer providers by block entity type.
package net.minecraft.client.renderer.blockentity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    public static boolean has(BlockEntityType<?> type) { return PROVIDERS.containsKey(type); }

    public static Map<BlockEntityType<?>, BlockEntityRenderer<?>> createBlockEntityRenderers(BlockEntityRendererProvider.Context context) {
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> out = new LinkedHashMap<>();
        PROVIDERS.forEach((type, provider) -> {
            try {
                out.put(type, provider.create(context));
            } catch (RuntimeException e) {
                throw new IllegalStateException("Failed to create block entity renderer for " + type, e);
            }
        });
        return out;
    }
}
