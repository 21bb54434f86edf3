// Stand-in for the game API: a world: blocks (absent = air), block entities and tickers, entities, time, weather,
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public record Particle(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
    public record Sound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record LevelEvent(Player except, int type, BlockPos pos, int data) {}
    public record GameEventRecord(Entity source, GameEvent event, Vec3 pos) {}

    public static final class State {
        final MinecraftServer server;
        /**
         * Always the overworld type, whereas vanilla takes the type of the dimension being loaded.
         */
        final DimensionType dimension = DimensionType.OVERWORLD;
        final Map<BlockPos, BlockState> blocks = new HashMap<>();
        final Map<Long, TreeSet<Integer>> columns = new HashMap<>();
        final Map<BlockPos, Integer> emitters = new HashMap<>();
        final Set<BlockPos> randomTicking = new LinkedHashSet<>();
        final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
        final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new HashMap<>();
        final Map<Integer, Entity> entities = new LinkedHashMap<>();
        final Map<UUID, Entity> byUuid = new HashMap<>();
        final RandomSource random = RandomSource.create();
        final GameRules rules = new GameRules();
        final List<Particle> particles = new ArrayList<>();
        final List<Sound> sounds = new ArrayList<>();
        final List<LevelEvent> levelEvents = new ArrayList<>();
        final List<GameEventRecord> gameEvents = new ArrayList<>();
        final List<Explosion> explosions = new ArrayList<>();
        long gameTime, dayTime;
        boolean raining, thundering;
        int randomTickSpeed = 3, difficulty = 2;
        RecipeManager ownRecipes;

        public State(MinecraftServer server) { this.server = server; }
    }

    public final boolean f_46443_;
    protected final State state;
    public final List<Particle> particles;
    public final List<Sound> sounds;
    public final List<LevelEvent> levelEvents;
    public final List<GameEventRecord> gameEvents;
    public final List<Explosion> explosions;

    protected Level(State state, boolean clientSide) {
        this.state = state; this.f_46443_ = clientSide;
        particles = state.particles; sounds = state.sounds; levelEvents = state.levelEvents; gameEvents = state.gameEvents; explosions = state.explosions;
    }

    public long m_46467_() { return state.gameTime; }
    public long getDayTime() { return state.dayTime; }
    public void setDayTime(long t) { state.dayTime = t; }
    public boolean isRaining() { return state.raining; }
    public void setRaining(boolean raining) { state.raining = raining; if (!raining) state.thundering = false; }
    public void setThundering(boolean thundering) { state.thundering = thundering; if (thundering) state.raining = true; }
    public boolean m_46470_() { return state.raining && state.thundering; }
    public GameRules m_46469_() { return state.rules; }
    public int getDifficulty() { return state.difficulty; }
    public void setDifficulty(int d) { state.difficulty = d; }
    public float getMoonBrightness() {
        int phase = (int) (Math.floorMod(state.dayTime / 24000L, 8L));
        return new float[]{1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F}[phase];
    }
    @Override public DifficultyInstance m_6436_(BlockPos pos) {
        // Game time is passed where vanilla passes the chunk's inhabited time.
        return new DifficultyInstance(state.difficulty, state.dayTime, state.gameTime, getMoonBrightness());
    }
    public int getRandomTickSpeed() { return state.randomTickSpeed; }
    public void setRandomTickSpeed(int n) { state.randomTickSpeed = n; }
    public void setRandomSeed(long seed) { state.random.setSeed(seed); }
    @Override public RandomSource m_213780_() { return state.random; }
    @Override public DimensionType m_6042_() { return state.dimension; }
    @Override public int m_141928_() { return state.dimension.height(); }
    @Override public int getMinBuildHeight() { return state.dimension.minY(); }
    @Override public boolean m_5776_() { return f_46443_; }
    @Override public MinecraftServer m_7654_() { return state.server; }
    public RecipeManager m_7465_() {
        if (state.server != null) return state.server.m_129894_();
        if (state.ownRecipes == null) state.ownRecipes = new RecipeManager();
        return state.ownRecipes;
    }

    /**
     * Steps between fixed values, whereas vanilla derives darkness smoothly from the sun angle and
     * the rain and thunder levels.
     */
    @Override public int getSkyDarken() {
        if (state.dimension.hasFixedTime()) return 0;
        long t = Math.floorMod(state.dayTime, 24000L);
        if (t >= 13000 && t < 23000) return 11;
        return m_46470_() ? 5 : state.raining ? 3 : 0;
    }
    public boolean m_46462_() { return !state.dimension.hasFixedTime() && getSkyDarken() >= 4; }
    public boolean isDay() { return !m_46462_(); }
    public boolean m_46758_(BlockPos pos) { return state.raining && m_45527_(pos); }

    @Override public BlockState m_8055_(BlockPos pos) {
        // Outside build height this gives plain air, where vanilla gives void air.
        if (isOutsideBuildHeight(pos.m_123342_())) return Blocks.f_50016_.m_49966_();
        BlockState s = state.blocks.get(pos);
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }
    @Override public BlockEntity m_7702_(BlockPos pos) { return state.blockEntities.get(pos); }
    public Map<BlockPos, BlockState> getBlocks() { return Collections.unmodifiableMap(state.blocks); }
    public Collection<BlockEntity> getAllBlockEntities() { return Collections.unmodifiableCollection(state.blockEntities.values()); }

    /**
     * Only flag 64 is read, so no neighbour updates or client sync happen, unlike vanilla's flags
     * 1 and 2.
     */
    @Override @SuppressWarnings("unchecked")
    public boolean m_7731_(BlockPos pos, BlockState ns, int flags) {
        if (isOutsideBuildHeight(pos.m_123342_())) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == ns) return false;
        if (ns.isAir()) state.blocks.remove(pos); else state.blocks.put(pos, ns);
        index(pos, ns);
        Block ob = old.m_60734_(), nb = ns.m_60734_();
        ob.m_6810_(old, this, pos, ns, (flags & 64) != 0);
        BlockEntity be = state.blockEntities.get(pos);
        if (be != null && (ob != nb || !ns.hasBlockEntity())) {
            state.blockEntities.remove(pos);
            state.tickers.remove(pos);
            be.setRemoved();
            be = null;
        }
        if (ns.hasBlockEntity() && nb instanceof EntityBlock eb) {
            if (be == null) {
                be = eb.m_142194_(pos, ns);
                if (be != null) { be.setLevel(this); state.blockEntities.put(pos, be); be.onLoad(); }
            } else be.setBlockState(ns);
            if (be != null) {
                BlockEntityTicker<BlockEntity> t = (BlockEntityTicker<BlockEntity>) eb.m_142354_(this, ns, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) be.getType());
                if (t != null) state.tickers.put(pos, t); else state.tickers.remove(pos);
            }
        }
        nb.onPlace(ns, this, pos, old, (flags & 64) != 0);
        return true;
    }
    private static long column(int x, int z) { return ((long) x << 32) ^ (z & 0xFFFFFFFFL); }
    private void index(BlockPos pos, BlockState s) {
        TreeSet<Integer> col = state.columns.computeIfAbsent(column(pos.m_123341_(), pos.m_123343_()), k -> new TreeSet<>());
        if (s.isAir()) col.remove(pos.m_123342_()); else col.add(pos.m_123342_());
        int light = s.getLightEmission();
        if (light > 0) state.emitters.put(pos, light); else state.emitters.remove(pos);
        if (s.isRandomlyTicking()) state.randomTicking.add(pos); else state.randomTicking.remove(pos);
    }

    @Override public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, m_6425_(pos).createLegacyBlock(), 3 | (isMoving ? 64 : 0));
    }
    @Override public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
        BlockState s = m_8055_(pos);
        if (s.isAir()) return false;
        FluidState fluid = m_6425_(pos);
        // The 2001 event is recorded with data 0, whereas vanilla passes the broken state's block
        // id.
        if (!(s.m_60734_() instanceof BaseFireBlock)) m_5898_(null, 2001, pos, 0);
        if (drop) Block.m_49881_(s, this, pos, m_7702_(pos), breaker, ItemStack.f_41583_);
        boolean done = m_7731_(pos, fluid.createLegacyBlock(), 3);
        if (done) gameEvent(breaker, GameEvent.BLOCK_DESTROY, Vec3.m_82512_(pos));
        return done;
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        TreeSet<Integer> col = state.columns.get(column(x, z));
        if (col != null) for (int y : col.descendingSet()) if (type.isOpaque(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        return getMinBuildHeight();
    }

    /**
     * Sky light is all or nothing per column, with none of the sideways spread vanilla light has.
     */
    @Override public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            if (!state.dimension.hasSkyLight()) return 0;
            TreeSet<Integer> col = state.columns.get(column(pos.m_123341_(), pos.m_123343_()));
            if (col != null) for (int y : col.tailSet(pos.m_123342_(), false))
                if (m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).blocksSkyLight()) return 0;
            return 15;
        }
        // Block light falls off by Manhattan distance from every emitter and ignores walls
        // between, unlike vanilla; for example emission 14 three blocks away gives 11.
        int best = 0;
        for (Map.Entry<BlockPos, Integer> e : state.emitters.entrySet())
            best = Math.max(best, e.getValue() - e.getKey().distManhattan(pos));
        return Mth.m_14045_(best, 0, 15);
    }

    @Override public List<AABB> getBlockCollisions(AABB area) {
        List<AABB> out = new ArrayList<>();
        int x0 = Mth.m_14107_(area.minX), x1 = Mth.m_14107_(area.maxX), y0 = Mth.m_14107_(area.minY) - 1, y1 = Mth.m_14107_(area.maxY);
        int z0 = Mth.m_14107_(area.minZ), z1 = Mth.m_14107_(area.maxZ);
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            BlockState s = state.blocks.get(p.set(x, y, z));
            AABB box = s == null ? null : s.getCollisionBox();
            if (box == null) continue;
            AABB w = box.move(x, y, z);
            if (w.minX <= area.maxX && w.maxX >= area.minX && w.minY <= area.maxY && w.maxY >= area.minY && w.minZ <= area.maxZ && w.maxZ >= area.minZ) out.add(w);
        }
        return out;
    }

    /**
     * Only collision boxes of each cell and the one below it are tested, whereas vanilla ray casts
     * take a ClipContext that chooses shape and fluid handling.
     */
    public BlockHitResult clip(Vec3 from, Vec3 to) {
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = Mth.m_14107_(from.f_82479_), y = Mth.m_14107_(from.f_82480_), z = Mth.m_14107_(from.f_82481_);
        int ex = Mth.m_14107_(to.f_82479_), ey = Mth.m_14107_(to.f_82480_), ez = Mth.m_14107_(to.f_82481_);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = dx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx), tdy = dy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy), tdz = dz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
        double tx = dx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x);
        double ty = dy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y);
        double tz = dz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
        int steps = Math.abs(ex - x) + Math.abs(ey - y) + Math.abs(ez - z) + 1;
        for (int i = 0; i < steps && i < 4096; i++) {
            BlockHitResult hit = null;
            double best = 2;
            for (int yy = y - 1; yy <= y; yy++) {
                BlockPos p = new BlockPos(x, yy, z);
                AABB box = m_8055_(p).getCollisionBox();
                if (box == null) continue;
                AABB w = box.m_82338_(p);
                double t = w.clipFraction(from, to);
                if (t < 0 || t >= best) continue;
                best = t;
                Direction face = w.clipFace(from, to);
                Vec3 at = from.m_82520_(dx * t, dy * t, dz * t);
                hit = face == null ? new BlockHitResult(at, travelFace(dx, dy, dz), p, true) : new BlockHitResult(at, face, p, false);
            }
            if (hit != null) return hit;
            if (tx < ty && tx < tz) { x += sx; tx += tdx; } else if (ty < tz) { y += sy; ty += tdy; } else { z += sz; tz += tdz; }
        }
        return BlockHitResult.miss(to, travelFace(dx, dy, dz), new BlockPos(to));
    }
    private static Direction travelFace(double dx, double dy, double dz) {
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ay >= ax && ay >= az) return dy > 0 ? Direction.DOWN : Direction.UP;
        if (ax >= az) return dx > 0 ? Direction.WEST : Direction.EAST;
        return dz > 0 ? Direction.NORTH : Direction.SOUTH;
    }

    @Override public boolean m_7967_(Entity e) {
        Entity present = state.byUuid.get(e.m_20148_());
        if (present != null && !present.m_213877_()) return false;
        state.entities.put(e.m_19879_(), e);
        state.byUuid.put(e.m_20148_(), e);
        return true;
    }
    public Entity m_6815_(int id) {
        Entity e = state.entities.get(id);
        return e == null || e.m_213877_() ? null : e;
    }
    public Entity getEntityByUUID(UUID uuid) {
        Entity e = state.byUuid.get(uuid);
        return e == null || e.m_213877_() ? null : e;
    }
    public List<Entity> getAllEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : state.entities.values()) if (!e.m_213877_()) out.add(e);
        return out;
    }
    @Override public List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : state.entities.values())
            if (e != except && !e.m_213877_() && e.m_20191_().intersects(area) && filter.test(e)) out.add(e);
        return out;
    }
    @Override public List<Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : state.entities.values()) if (e instanceof Player p && !e.m_213877_()) out.add(p);
        return out;
    }
    /**
     * Calls the entity's handler directly, whereas a vanilla server sends this event to clients
     * instead of handling it here.
     */
    public void m_7605_(Entity entity, byte event) { entity.m_7822_(event); }

    public Explosion m_46511_(Entity source, double x, double y, double z, float radius, Explosion.BlockInteraction interaction) {
        Explosion ex = new Explosion(this, source, x, y, z, radius, interaction);
        ex.explode();
        ex.finalizeExplosion();
        state.explosions.add(ex);
        return ex;
    }
    /**
     * Particles are recorded in the shared list, whereas vanilla's server-side addParticle does
     * nothing.
     */
    @Override public void m_7106_(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) {
        state.particles.add(new Particle(p, x, y, z, 0, dx, dy, dz, 1));
    }
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        state.sounds.add(new Sound(except, x, y, z, sound, source, volume, pitch));
    }
    @Override public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
    @Override public void m_5898_(Player except, int type, BlockPos pos, int data) { state.levelEvents.add(new LevelEvent(except, type, pos.m_7949_(), data)); }
    @Override public void gameEvent(Entity source, GameEvent event, Vec3 pos) { state.gameEvents.add(new GameEventRecord(source, event, pos)); }
    public void clearRecords() {
        state.particles.clear(); state.sounds.clear(); state.levelEvents.clear(); state.gameEvents.clear(); state.explosions.clear();
    }

    public void tick() {
        state.gameTime++;
        if (state.rules.m_46207_(GameRules.RULE_DAYLIGHT)) state.dayTime++;
        if (this instanceof ServerLevel sl && state.randomTickSpeed > 0) {
            for (BlockPos p : new ArrayList<>(state.randomTicking))
                if (state.random.m_188503_(4096) < state.randomTickSpeed) {
                    BlockState s = m_8055_(p);
                    if (s.isRandomlyTicking()) s.randomTick(sl, p, state.random);
                }
        }
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> e : new ArrayList<>(state.tickers.entrySet())) {
            BlockEntity be = state.blockEntities.get(e.getKey());
            if (be != null && !be.isRemoved() && state.tickers.get(e.getKey()) == e.getValue()) e.getValue().m_155252_(this, e.getKey(), m_8055_(e.getKey()), be);
        }
        for (Entity e : new ArrayList<>(state.entities.values())) {
            if (e.m_213877_() || e.m_20159_()) continue;
            e.f_19797_++;
            e.m_8119_();
            tickPassengers(e);
        }
        state.entities.values().removeIf(Entity::m_213877_);
        state.byUuid.values().removeIf(Entity::m_213877_);
    }
    private void tickPassengers(Entity vehicle) {
        for (Entity p : new ArrayList<>(vehicle.m_20197_())) {
            if (p.m_213877_() || p.m_20202_() != vehicle) continue;
            p.f_19797_++;
            p.m_6083_();
            tickPassengers(p);
        }
    }
}
