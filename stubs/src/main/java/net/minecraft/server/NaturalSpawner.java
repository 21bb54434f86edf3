// Stand-in for the game API: the host's natural spawner. Spawns creatures near players from the forge:add_spawns biome
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ClasspathResources;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.*;

public class NaturalSpawner {
    public record SpawnEntry(EntityType<?> type, int weight, int minCount, int maxCount, String source) { }

    public static final Set<String> HOST_BIOME = Set.of("minecraft:plains", "#minecraft:is_overworld", "#forge:is_plains", "#c:is_plains");

    public int interval = 20, maxDistance = 16, minDistance = 6, attemptsPerGroup = 4;
    private List<SpawnEntry> entries;
    private final List<Entity> spawned = new ArrayList<>();

    public List<Entity> spawned() { return Collections.unmodifiableList(spawned); }

    public synchronized List<SpawnEntry> entries() {
        if (entries != null) return entries;
        List<SpawnEntry> out = new ArrayList<>();
        for (Map.Entry<String, String> f : ClasspathResources.readAll("data", f -> f.contains("/forge/biome_modifier/")).entrySet()) {
            String[] p = f.getKey().split("/");
            if (p.length != 5 || !p[2].equals("forge") || !p[3].equals("biome_modifier") || !p[4].endsWith(".json")) continue;
            JsonObject json = JsonParser.parseString(f.getValue()).getAsJsonObject();
            if (!"forge:add_spawns".equals(json.get("type").getAsString()) || !biomeMatches(json.get("biomes"))) continue;
            JsonElement sp = json.get("spawners");
            JsonArray list = sp.isJsonArray() ? sp.getAsJsonArray() : new JsonArray();
            if (sp.isJsonObject()) list.add(sp);
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                ResourceLocation id = new ResourceLocation(o.get("type").getAsString());
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
                if (type == null) throw new IllegalStateException(f.getKey() + ": unknown entity type " + id);
                out.add(new SpawnEntry(type, o.get("weight").getAsInt(), o.get("minCount").getAsInt(), o.get("maxCount").getAsInt(), f.getKey()));
            }
        }
        return entries = Collections.unmodifiableList(out);
    }

    private static boolean biomeMatches(JsonElement biomes) {
        if (biomes == null) return false;
        if (biomes.isJsonPrimitive()) return HOST_BIOME.contains(biomes.getAsString());
        for (JsonElement e : biomes.getAsJsonArray()) if (HOST_BIOME.contains(e.getAsString())) return true;
        return false;
    }

    public void tick(MinecraftServer server, ServerLevel level) {
        if ((server.m_129921_() - 1) % interval != 0 || !level.m_46469_().m_46207_(net.minecraft.world.level.GameRules.RULE_DOMOBSPAWNING)) return;
        List<ServerPlayer> players = new ArrayList<>();
        for (ServerPlayer p : server.getPlayers()) if (p.f_19853_ == level && p.m_6084_()) players.add(p);
        if (players.isEmpty() || entries().isEmpty()) return;
        RandomSource random = level.m_213780_();
        Map<MobCategory, List<SpawnEntry>> byCategory = new LinkedHashMap<>();
        for (SpawnEntry e : entries()) byCategory.computeIfAbsent(e.type().getCategory(), k -> new ArrayList<>()).add(e);
        for (Map.Entry<MobCategory, List<SpawnEntry>> c : byCategory.entrySet()) {
            int count = 0;
            for (Entity e : level.getAllEntities()) if (e.m_6095_().getCategory() == c.getKey()) count++;
            if (c.getKey().getMaxInstancesPerChunk() >= 0 && count >= c.getKey().getMaxInstancesPerChunk()) continue;
            SpawnEntry entry = pick(c.getValue(), random);
            if (entry != null) spawnGroup(level, players.get(random.m_188503_(players.size())), entry, random);
        }
    }

    private static SpawnEntry pick(List<SpawnEntry> list, RandomSource random) {
        int total = 0;
        for (SpawnEntry e : list) total += Math.max(0, e.weight());
        if (total <= 0) return null;
        int r = random.m_188503_(total);
        for (SpawnEntry e : list) if ((r -= Math.max(0, e.weight())) < 0) return e;
        return null;
    }

    public int spawnGroup(ServerLevel level, ServerPlayer player, SpawnEntry entry, RandomSource random) {
        BlockPos center = player.m_20183_();
        int dx, dz;
        do { dx = random.m_188503_(2 * maxDistance + 1) - maxDistance; dz = random.m_188503_(2 * maxDistance + 1) - maxDistance; }
        while (dx * dx + dz * dz < minDistance * minDistance);
        int size = entry.minCount() + random.m_188503_(Math.max(1, entry.maxCount() - entry.minCount() + 1));
        int done = 0;
        SpawnGroupData group = null;
        for (int i = 0; i < size * attemptsPerGroup && done < size; i++) {
            int x = center.m_123341_() + dx + random.m_188503_(5) - 2, z = center.m_123343_() + dz + random.m_188503_(5) - 2;
            BlockPos pos = surface(level, entry.type(), x, z);
            if (pos == null || !placementOk(level, entry.type(), pos) || !SpawnPlacements.check(entry.type(), level, MobSpawnType.NATURAL, pos, random)) continue;
            Entity entity = entry.type().m_20615_(level);
            if (entity == null) continue;
            entity.m_7678_(x + 0.5, pos.m_123342_(), z + 0.5, random.m_188501_() * 360.0F, 0.0F);
            if (!level.m_45756_(entity, entity.m_20191_())) continue;
            if (entity instanceof Mob mob)
                group = mob.m_6518_(level, difficultyAt(level), MobSpawnType.NATURAL, group, null);
            if (level.m_7967_(entity)) { spawned.add(entity); done++; }
        }
        return done;
    }

    private static final float[] MOON_BRIGHTNESS = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    /**
     * Difficulty is fixed at 2 and chunk inhabited time at zero here, while the game takes both
     * from the world and the chunk.
     */
    public static DifficultyInstance difficultyAt(ServerLevel level) {
        long day = level.getDayTime();
        return new DifficultyInstance(2, day, 0L, MOON_BRIGHTNESS[(int) (day / 24000L % 8L + 8L) % 8]);
    }

    private static boolean placementOk(ServerLevel level, EntityType<?> type, BlockPos pos) {
        if (SpawnPlacements.getPlacementType(type) != SpawnPlacements.Type.ON_GROUND) return true;
        BlockPos below = pos.m_7495_();
        return level.m_8055_(below).m_60643_(level, below, type);
    }

    private static BlockPos surface(ServerLevel level, EntityType<?> type, int x, int z) {
        int y = level.getHeight(SpawnPlacements.getHeightmapType(type), x, z);
        return y <= level.getMinBuildHeight() ? null : new BlockPos(x, y, z);
    }
}
