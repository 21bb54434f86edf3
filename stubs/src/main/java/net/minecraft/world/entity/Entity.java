// Stand-in for the game API: anything that lives in a level: position, rotation, motion, box, riding, NBT.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Bare-bones entity base: flags, pose and custom name sit in plain fields instead of synced entity
 * data, and each random source and UUID comes from one shared Random that seedRandoms can seed.
 * The tick, movement, riding and NBT paths keep the game's order but leave out many of its side
 * effects and Forge events.
 */
public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final Random SEEDS = new Random();
    public static void seedRandoms(long seed) { SEEDS.setSeed(seed); }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);
        private final boolean destroy, save;
        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
        public boolean shouldDestroy() { return destroy; }
        public boolean shouldSave() { return save; }
    }

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    public Level f_19853_;
    public final RandomSource f_19796_;
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    public double xo, yo, zo;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    private AABB bb;
    protected boolean onGround;
    public boolean horizontalCollision, verticalCollision, noPhysics, hurtMarked;
    public float fallDistance, walkDist, walkDistO, maxUpStep;
    private float nextStep = 1.0F;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private RemovalReason removalReason;
    private boolean noGravity, silent, invulnerable, customNameVisible, shiftKeyDown, sprinting, swimming, glowing;
    private Component customName;
    private Pose pose = Pose.STANDING;
    private Team team;
    protected boolean wasTouchingWater, wasInLava;
    protected FluidType fluidTypeInside;
    private int remainingFireTicks;
    public int f_19802_, boardingCooldown;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.f_19796_ = RandomSource.create(SEEDS.nextLong());
        this.uuid = new UUID(SEEDS.nextLong(), SEEDS.nextLong());
        this.dimensions = type.getDimensions();
        this.eyeHeight = getEyeHeight(Pose.STANDING, dimensions);
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0.0D, 0.0D, 0.0D);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) { }

    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public String getStringUUID() { return uuid.toString(); }
    public EntityType<?> m_6095_() { return type; }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public MinecraftServer m_20194_() { return f_19853_.m_7654_(); }
    public Level getLevel() { return f_19853_; }
    public CompoundTag getPersistentData() { return persistentData; }
    public RandomSource getRandom() { return f_19796_; }

    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public double m_20227_(double scale) { return position.f_82480_ + getBbHeight() * scale; }
    public double getEyeY() { return position.f_82480_ + eyeHeight; }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return blockPosition; }
    public BlockPos m_20097_() { return new BlockPos(position.f_82479_, position.f_82480_ - 0.2D, position.f_82481_); }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), getEyeY(), m_20189_()); }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = new BlockPos(x, y, z);
        bb = dimensions.makeBoundingBox(x, y, z);
    }
    public void m_20090_() { m_6034_(position.f_82479_, position.f_82480_, position.f_82481_); }
    public void setPos(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        xo = x; yo = y; zo = z;
        m_146922_(yRot); m_146926_(xRot);
        f_19859_ = this.yRot; f_19860_ = this.xRot;
    }
    public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    public void m_20219_(Vec3 v) { m_6027_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public void teleportTo(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float v) { if (Float.isFinite(v)) yRot = v; }
    public void m_146926_(float v) { if (Float.isFinite(v)) xRot = v; }
    /**
     * Returns the body yaw, whereas the game's base entity reports 0 here; setting it does nothing
     * in both.
     */
    public float getYHeadRot() { return yRot; }
    public void setYHeadRot(float v) { }
    public float getVisualRotationYInDegrees() { return yRot; }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public void push(double x, double y, double z) { deltaMovement = deltaMovement.m_82520_(x, y, z); }

    /**
     * The partial-tick argument is ignored, so the current rotation is used; the game blends the
     * previous and current rotation by it. The up vector below does the same.
     */
    public Vec3 m_20252_(float partial) { return calculateViewVector(m_146909_(), m_146908_()); }
    public Vec3 m_20154_() { return m_20252_(1.0F); }
    public Vec3 m_20289_(float partial) { return calculateViewVector(m_146909_() - 90.0F, m_146908_()); }
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float x = xRot * Mth.DEG_TO_RAD, y = -yRot * Mth.DEG_TO_RAD;
        float cy = Mth.m_14089_(y), sy = Mth.m_14031_(y), cx = Mth.m_14089_(x), sx = Mth.m_14031_(x);
        return new Vec3(sy * cx, -sx, cy * cx);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public double m_20280_(Entity e) { return m_20238_(e.m_20182_()); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }

    public AABB m_20191_() { return bb; }
    public void setBoundingBox(AABB box) { bb = box; }
    public float m_20205_() { return dimensions.width; }
    public float m_20206_() { return dimensions.height; }
    public float getBbWidth() { return m_20205_(); }
    public float getBbHeight() { return m_20206_(); }
    public float m_20192_() { return eyeHeight; }
    protected float getEyeHeight(Pose pose, EntityDimensions dims) { return dims.height * 0.85F; }
    public EntityDimensions m_6972_(Pose pose) { return type.getDimensions(); }
    public EntityDimensions getDimensionsNow() { return dimensions; }
    /**
     * No Forge size event is posted and, when the entity grows, no free spot is searched for as in
     * the game; the box is just rebuilt at the current position.
     */
    public void m_6210_() {
        EntityDimensions now = m_6972_(pose);
        dimensions = now;
        eyeHeight = getEyeHeight(pose, now);
        m_20090_();
    }
    public Pose getPose() { return pose; }
    public void m_20124_(Pose p) {
        if (p == pose) return;
        pose = p;
        m_6210_();
    }
    public boolean hasPose(Pose p) { return pose == p; }

    public boolean m_20096_() { return onGround; }
    public void setOnGround(boolean v) { onGround = v; }
    public boolean m_20067_() { return silent; }
    public void setSilent(boolean v) { silent = v; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean v) { noGravity = v; }
    public boolean m_20147_() { return invulnerable; }
    public void setInvulnerable(boolean v) { invulnerable = v; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean v) { shiftKeyDown = v; }
    /**
     * Reads the sneak flag, while the game answers from the crouching pose.
     */
    public boolean isCrouching() { return shiftKeyDown; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean v) { sprinting = v; }
    public boolean m_6069_() { return swimming; }
    public void setSwimming(boolean v) { swimming = v; }
    public boolean isGlowing() { return glowing; }
    public void setGlowing(boolean v) { glowing = v; }
    public boolean isInvisible() { return false; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean isPushable() { return false; }
    public boolean isAttackable() { return true; }
    public boolean isOnFire() { return remainingFireTicks > 0; }
    /**
     * Enchanted fire protection does not shorten the burn time as it does in the game.
     */
    public void m_20254_(int s) { remainingFireTicks = Math.max(remainingFireTicks, s * 20); }
    public void clearFire() { remainingFireTicks = 0; }
    public int m_20094_() { return remainingFireTicks; }
    public void m_7311_(int ticks) { remainingFireTicks = ticks; }
    public boolean isInvulnerableTo(DamageSource source) { return removalReason != null || invulnerable && !source.isBypassInvul(); }

    public Component getCustomName() { return customName; }
    public boolean hasCustomName() { return customName != null; }
    public void m_6593_(Component name) { customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public boolean m_20151_() { return customNameVisible; }
    public void m_20340_(boolean v) { customNameVisible = v; }
    public Component getName() { return customName != null ? customName : Component.m_237115_(type.m_20675_()); }
    /**
     * Plain name only: no team formatting, hover event or UUID insertion is added, unlike the
     * game.
     */
    public Component getDisplayName() { return getName(); }
    public Team m_5647_() { return team; }
    public void setTeam(Team t) { team = t; }
    public boolean m_7307_(Entity other) { return other != null && isAlliedTo(other.m_5647_()); }
    public boolean isAlliedTo(Team t) { return team != null && team.isAlliedTo(t); }

    public boolean m_213877_() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }
    public boolean m_6084_() { return removalReason == null; }
    public void m_142687_(RemovalReason reason) { setRemoved(reason); }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void kill() { m_142687_(RemovalReason.KILLED); }
    protected void m_6089_() { setRemoved(RemovalReason.CHANGED_DIMENSION); }
    public void setRemoved(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        if (reason.shouldDestroy()) m_8127_();
        for (Entity p : new ArrayList<>(passengers)) p.m_8127_();
    }
    public void unsetRemoved() { removalReason = null; }

    public void m_8119_() { baseTick(); }

    /**
     * Differs from the game: it also runs on the client, burning uses the in-fire damage source
     * instead of the on-fire one, fire immunity is never checked, the void limit is a fixed -128
     * rather than 64 below the level's lowest build height, and portals, air and freezing are not
     * handled.
     */
    public void baseTick() {
        xo = m_20185_(); yo = m_20186_(); zo = m_20189_();
        f_19859_ = yRot; f_19860_ = xRot;
        walkDistO = walkDist;
        if (boardingCooldown > 0) --boardingCooldown;
        if (vehicle != null && vehicle.m_213877_()) m_8127_();
        updateFluidState();
        updateSwimming();
        if (remainingFireTicks > 0) {
            if (wasTouchingWater) remainingFireTicks = 0;
            else { if (remainingFireTicks % 20 == 0) m_6469_(DamageSource.IN_FIRE, 1.0F); --remainingFireTicks; }
        }
        if (wasInLava) { m_6469_(DamageSource.LAVA, 4.0F); m_20254_(15); fallDistance *= 0.5F; }
        if (m_20186_() < -128.0D) outOfWorld();
    }
    protected void outOfWorld() { m_146870_(); }

    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (vehicle != null) vehicle.m_7332_(this);
    }

    /**
     * Only sets the fluid flags; the game also pushes the entity along the current and tracks how
     * deep it is in each fluid.
     */
    protected void updateFluidState() {
        wasTouchingWater = false; wasInLava = false; fluidTypeInside = null;
        AABB box = bb.deflate(0.001D);
        for (int x = Mth.m_14107_(box.minX); x <= Mth.m_14107_(box.maxX); x++)
            for (int y = Mth.m_14107_(box.minY); y <= Mth.m_14107_(box.maxY); y++)
                for (int z = Mth.m_14107_(box.minZ); z <= Mth.m_14107_(box.maxZ); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    FluidState fs = f_19853_.m_6425_(p);
                    if (fs.isEmpty() || y + fs.getOwnHeight() < box.minY) continue;
                    if (fs.m_205070_(FluidTags.f_13132_)) wasInLava = true;
                    else wasTouchingWater = true;
                    if (fluidTypeInside == null) fluidTypeInside = fs.getFluidType();
                }
        if (wasTouchingWater) { fallDistance = 0.0F; remainingFireTicks = 0; }
    }
    protected void updateSwimming() { swimming = sprinting && wasTouchingWater && !m_20159_(); }
    public boolean m_20069_() { return wasTouchingWater; }
    public boolean m_20077_() { return wasInLava; }
    public boolean isInFluid() { return wasTouchingWater || wasInLava; }
    public FluidType getFluidTypeInside() { return fluidTypeInside; }
    public boolean isEyeInFluid() { return !f_19853_.m_6425_(new BlockPos(m_20185_(), getEyeY(), m_20189_())).isEmpty(); }

    /**
     * Leaves out the game's sneak back-off from edges, stuck-in-block slowdown, block speed
     * factor, entity and world-border collision, and the step-on and landing callbacks of the
     * block below.
     */
    public void move(MoverType mover, Vec3 motion) {
        if (noPhysics) { m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_); return; }
        Vec3 done = collide(motion);
        m_6034_(m_20185_() + done.f_82479_, m_20186_() + done.f_82480_, m_20189_() + done.f_82481_);
        boolean hx = Math.abs(motion.f_82479_ - done.f_82479_) > 1.0E-5D, hz = Math.abs(motion.f_82481_ - done.f_82481_) > 1.0E-5D;
        horizontalCollision = hx || hz;
        verticalCollision = motion.f_82480_ != done.f_82480_;
        onGround = verticalCollision && motion.f_82480_ < 0.0D;
        BlockPos on = m_20097_();
        BlockState below = f_19853_.m_8055_(on);
        checkFallDamage(done.f_82480_, onGround);
        if (horizontalCollision || verticalCollision)
            deltaMovement = new Vec3(hx ? 0.0D : deltaMovement.f_82479_, verticalCollision ? 0.0D : deltaMovement.f_82480_, hz ? 0.0D : deltaMovement.f_82481_);
        if (onGround && mover == MoverType.SELF && !m_20159_()) {
            walkDist += (float) Math.sqrt(done.f_82479_ * done.f_82479_ + done.f_82481_ * done.f_82481_) * 0.6F;
            if (walkDist > nextStep && !below.isAir()) {
                nextStep = walkDist + 1.0F;
                if (!silent) m_7355_(on, below);
            }
        }
        checkInsideBlocks();
    }

    protected Vec3 collide(Vec3 motion) {
        AABB box = bb;
        List<AABB> blocks = f_19853_.getBlockCollisions(box.m_82363_(motion.f_82479_, motion.f_82480_, motion.f_82481_).m_82400_(1.0E-7D));
        Vec3 plain = collideWith(box, blocks, motion);
        boolean blockedSideways = plain.f_82479_ != motion.f_82479_ || plain.f_82481_ != motion.f_82481_;
        boolean grounded = onGround || motion.f_82480_ != plain.f_82480_ && motion.f_82480_ < 0.0D;
        if (maxUpStep > 0.0F && grounded && blockedSideways) {
            List<AABB> wide = f_19853_.getBlockCollisions(box.m_82363_(motion.f_82479_, maxUpStep, motion.f_82481_).m_82400_(1.0E-7D));
            double up = box.collide(1, wide, maxUpStep);
            AABB raised = box.move(0, up, 0);
            double dx = raised.collide(0, wide, motion.f_82479_);
            raised = raised.move(dx, 0, 0);
            double dz = raised.collide(2, wide, motion.f_82481_);
            raised = raised.move(0, 0, dz);
            double down = raised.collide(1, wide, -up + Math.min(0.0D, motion.f_82480_));
            Vec3 stepped = new Vec3(dx, up + down, dz);
            if (stepped.horizontalDistanceSqr() > plain.horizontalDistanceSqr() + 1.0E-7D) return stepped;
        }
        return plain;
    }

    private static Vec3 collideWith(AABB box, List<AABB> blocks, Vec3 m) {
        double dy = box.collide(1, blocks, m.f_82480_);
        box = box.move(0, dy, 0);
        double dx, dz;
        if (Math.abs(m.f_82479_) >= Math.abs(m.f_82481_)) {
            dx = box.collide(0, blocks, m.f_82479_); box = box.move(dx, 0, 0);
            dz = box.collide(2, blocks, m.f_82481_);
        } else {
            dz = box.collide(2, blocks, m.f_82481_); box = box.move(0, 0, dz);
            dx = box.collide(0, blocks, m.f_82479_);
        }
        return new Vec3(dx, dy, dz);
    }

    /**
     * Landing calls the damage method directly instead of going through the block landed on, so
     * blocks that change fall damage in the game have no effect here.
     */
    protected void checkFallDamage(double dy, boolean ground) {
        if (ground) {
            if (fallDistance > 0.0F) m_142535_(fallDistance, 1.0F, DamageSource.FALL);
            resetFallDistance();
        } else if (dy < 0.0D && !wasTouchingWater) fallDistance -= (float) dy;
    }
    public void resetFallDistance() { fallDistance = 0.0F; }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        for (Entity p : passengers) p.m_142535_(distance, multiplier, source);
        return false;
    }

    protected void checkInsideBlocks() {
        AABB box = bb.deflate(1.0E-7D);
        for (int x = Mth.m_14107_(box.minX); x <= Mth.m_14107_(box.maxX); x++)
            for (int y = Mth.m_14107_(box.minY); y <= Mth.m_14107_(box.maxY); y++)
                for (int z = Mth.m_14107_(box.minZ); z <= Mth.m_14107_(box.maxZ); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    BlockState s = f_19853_.m_8055_(p);
                    if (!s.isAir()) s.m_60682_(f_19853_, p, this);
                }
    }

    public void moveRelative(float speed, Vec3 input) {
        double len = input.m_82556_();
        if (len < 1.0E-7D) return;
        Vec3 v = (len > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        float s = Mth.m_14031_(yRot * Mth.DEG_TO_RAD), c = Mth.m_14089_(yRot * Mth.DEG_TO_RAD);
        deltaMovement = deltaMovement.m_82520_(v.f_82479_ * c - v.f_82481_ * s, v.f_82480_, v.f_82481_ * c + v.f_82479_ * s);
    }

    /**
     * Always plays the stone step sound at volume 0.15, where the game uses the sound type of the
     * block stepped on.
     */
    protected void m_7355_(BlockPos pos, BlockState state) { m_5496_(STEP_SOUND, 0.15F, 1.0F); }
    public static final SoundEvent STEP_SOUND = new SoundEvent(new ResourceLocation("minecraft", "block.stone.step"));

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) f_19853_.playSound(null, m_20185_(), m_20186_(), m_20189_(), sound, getSoundSource(), volume, pitch);
    }
    public void m_216990_(SoundEvent sound) { m_5496_(sound, 1.0F, 1.0F); }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public void m_146852_(GameEvent event, Entity source) { f_19853_.gameEvent(source, event, position); }
    public void gameEvent(GameEvent event) { m_146852_(event, this); }
    public void m_7822_(byte id) { lastEntityEvent = id; }
    public byte lastEntityEvent = -1;

    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        hurtMarked = true;
        return false;
    }
    public void m_19970_(LivingEntity attacker, Entity target) {
        if (target instanceof LivingEntity l && attacker != null && l != attacker) l.setLastHurtByMob(attacker);
    }

    public ItemEntity m_19983_(ItemStack stack) { return m_5552_(stack, 0.0F); }
    /**
     * Drops a copy of the stack and always adds it to the level; the game spawns the given stack
     * itself and lets Forge capture it when drop capture is on.
     */
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || f_19853_.f_46443_) return null;
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), m_20186_() + yOffset, m_20189_(), stack.m_41777_());
        item.setDefaultPickUpDelay();
        f_19853_.m_7967_(item);
        return item;
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public boolean skipAttackInteraction(Entity attacker) { return false; }

    public boolean m_20329_(Entity vehicle) { return startRiding(vehicle, false); }
    public boolean startRiding(Entity v, boolean force) {
        if (v == this.vehicle || v == this) return false;
        for (Entity e = v; e.vehicle != null; e = e.vehicle) if (e.vehicle == this) return false;
        if (!force && (boardingCooldown > 0 || !canRide(v) || !v.canAddPassenger(this))) return false;
        if (m_20159_()) m_8127_();
        m_20124_(Pose.STANDING);
        this.vehicle = v;
        v.addPassenger(this);
        return true;
    }
    protected boolean canRide(Entity v) { return !shiftKeyDown && boardingCooldown <= 0; }
    protected boolean canAddPassenger(Entity p) { return passengers.isEmpty(); }
    protected void addPassenger(Entity p) {
        if (p.vehicle != this) throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        passengers.add(p);
        m_7332_(p);
    }
    protected void removePassenger(Entity p) {
        if (p.vehicle == this) throw new IllegalStateException("Use x.stopRiding(y), not y.removePassenger(x)");
        passengers.remove(p);
        p.boardingCooldown = 60;
    }
    public void m_6038_() {
        if (vehicle != null) { Entity v = vehicle; vehicle = null; v.removePassenger(this); }
    }
    public void m_8127_() { m_6038_(); }
    public void ejectPassengers() { for (Entity p : new ArrayList<>(passengers)) p.m_8127_(); }
    public List<Entity> m_20197_() { return List.copyOf(passengers); }
    public boolean hasPassenger(Entity e) { return passengers.contains(e); }
    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public Entity getRootVehicle() { Entity e = this; while (e.vehicle != null) e = e.vehicle; return e; }
    public Entity m_6688_() { return null; }
    public boolean m_6109_() {
        return m_6688_() instanceof Player || !f_19853_.f_46443_;
    }
    public double m_6048_() { return dimensions.height * 0.75D; }
    public double m_6049_() { return 0.0D; }
    public void m_7332_(Entity rider) {
        if (hasPassenger(rider)) rider.m_6034_(m_20185_(), m_20186_() + m_6048_() + rider.m_6049_(), m_20189_());
    }

    public final String getEncodeId() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return type.canSerialize() && key != null ? key.toString() : null;
    }
    public boolean m_20223_(CompoundTag tag) {
        if (removalReason != null && !removalReason.shouldSave()) return false;
        String id = getEncodeId();
        if (id == null) return false;
        tag.m_128359_("id", id);
        m_20240_(tag);
        return true;
    }
    public boolean m_20086_(CompoundTag tag) { return !m_20159_() && m_20223_(tag); }
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        String id = getEncodeId();
        if (id != null) tag.m_128359_("id", id);
        return m_20240_(tag);
    }
    public void deserializeNBT(CompoundTag tag) { m_20258_(tag); }

    /**
     * Omits keys the game writes, such as Air, PortalCooldown, Tags, TicksFrozen and ForgeCaps.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rot = new ListTag();
        rot.add(FloatTag.m_128566_(yRot)); rot.add(FloatTag.m_128566_(xRot));
        tag.m_128365_("Rotation", rot);
        tag.m_128350_("FallDistance", fallDistance);
        tag.m_128376_("Fire", (short) remainingFireTicks);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", Component.Serializer.toJson(customName));
        if (customNameVisible) tag.m_128379_("CustomNameVisible", true);
        if (silent) tag.m_128379_("Silent", true);
        if (noGravity) tag.m_128379_("NoGravity", true);
        if (glowing) tag.m_128379_("Glowing", true);
        if (!persistentData.m_128456_()) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        if (m_20160_()) {
            ListTag list = new ListTag();
            for (Entity p : passengers) {
                CompoundTag pt = new CompoundTag();
                if (p.m_20223_(pt)) list.add(pt);
            }
            if (!list.isEmpty()) tag.m_128365_("Passengers", list);
        }
        return tag;
    }

    /**
     * A Pos, Motion or Rotation list of the wrong length is skipped and no error is thrown for a
     * non-finite position, where the game reads them regardless and throws; an unparsable custom
     * name becomes literal text instead of being left unset.
     */
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6), motion = tag.m_128437_("Motion", 6), rot = tag.m_128437_("Rotation", 5);
        if (motion.size() == 3) {
            double mx = motion.m_128772_(0), my = motion.m_128772_(1), mz = motion.m_128772_(2);
            m_20334_(Math.abs(mx) > 10 ? 0 : mx, Math.abs(my) > 10 ? 0 : my, Math.abs(mz) > 10 ? 0 : mz);
        }
        if (pos.size() == 3) {
            m_6034_(pos.m_128772_(0), Mth.clamp(pos.m_128772_(1), -2.0E7D, 2.0E7D), pos.m_128772_(2));
            xo = m_20185_(); yo = m_20186_(); zo = m_20189_();
        }
        if (rot.size() == 2) { m_146922_(rot.m_128775_(0)); m_146926_(rot.m_128775_(1)); f_19859_ = yRot; f_19860_ = xRot; }
        fallDistance = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128448_("Fire");
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128425_("CustomName", 8)) {
            String s = tag.m_128461_("CustomName");
            try { customName = Component.Serializer.m_130701_(s); } catch (Exception e) { customName = Component.m_237113_(s); }
        }
        customNameVisible = tag.m_128471_("CustomNameVisible");
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        glowing = tag.m_128471_("Glowing");
        if (tag.m_128441_("ForgeData")) persistentData.m_128391_(tag.m_128469_("ForgeData"));
        m_7378_(tag);
        m_20090_();
    }

    protected static ListTag doubles(double... values) {
        ListTag l = new ListTag();
        for (double d : values) l.add(DoubleTag.m_128500_(d));
        return l;
    }

    public Packet<?> m_5654_() { return new ClientboundAddEntityPacket(this); }

    @Override public String toString() {
        return String.format(Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), getName().getString(), id, m_20185_(), m_20186_(), m_20189_());
    }
}
