// Stand-in for the game API: where each entity type may spawn naturally (placement kind, heightmap, predicate).
package net.minecraft.world.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.ServerLevelAccessor;

public class SpawnPlacements {
    public enum Type { ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    public record Data(Heightmap.Types heightmap, Type placement, SpawnPredicate<?> predicate) { }

    /**
     * This map starts empty, unlike the game's class, which fills it for its own mob types in a
     * static initializer. So here those types pass check without restriction.
     */
    private static final Map<EntityType<?>, Data> DATA_BY_TYPE = new LinkedHashMap<>();

    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        if (DATA_BY_TYPE.putIfAbsent(type, new Data(heightmap, placement, predicate)) != null)
            throw new IllegalStateException("Duplicate spawn placement registration for " + type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean check(EntityType type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data d = DATA_BY_TYPE.get(type);
        return d == null || ((SpawnPredicate) d.predicate()).test(type, level, reason, pos, random);
    }
    public static Type getPlacementType(EntityType<?> type) { Data d = DATA_BY_TYPE.get(type); return d == null ? Type.NO_RESTRICTIONS : d.placement(); }
    public static Heightmap.Types getHeightmapType(EntityType<?> type) { Data d = DATA_BY_TYPE.get(type); return d == null ? Heightmap.Types.MOTION_BLOCKING_NO_LEAVES : d.heightmap(); }
    public static Map<EntityType<?>, Data> all() { return Collections.unmodifiableMap(DATA_BY_TYPE); }
}
