/*
 * Runs a base block that keeps 36 item slots, gathers work points from nearby Pals into totalExp
 * and acts on the Pal balls stored in its slots. The static tick drives everything. On every 80th
 * game tick it turns totalExp into a level, uses that level as the reach for collecting Pal work
 * points and for giving players an effect, queues healing and send-out tasks for the stored balls,
 * and plays a sound. On every tick it draws a particle ring sized by totalExp. The queued tasks
 * run on the server's executor and rewrite each ball's StoredEntity tag in place. totalExp,
 * progress and maxProgress are shared with the menu through data, and totalExp and progress are
 * saved under "levels" and "progress".
 */
package com.lorvario.minepal.block.blockentity;

import com.lorvario.minepal.container.TerminalMenu;
import com.lorvario.minepal.entity.Pal;
import com.lorvario.minepal.init.BlockEntityInit;
import com.lorvario.minepal.item.ItemPalball;
import com.lorvario.minepal.util.NBTHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Base terminal block entity. Slots 0-17 heal stored pals and slots 18-35 send stored pals into
 * the world. It gathers work points from nearby Pals into its total exp.
 */
public class TerminalBlockEntity
    extends BlockEntity
    implements MenuProvider, IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * There are 31 ascending thresholds, so getCurrentLevel yields 1 to 32. The table must stay
     * ascending, because the lookup stops at the first entry that exp does not exceed.
     */
    private static final int[] LEVELEXP = {
        200, 416, 648, 898, 1168, 1460, 1776, 2118, 2488, 2888, 3320, 3786, 4290,
        4834, 5422, 6064, 6752, 7496, 8292, 9162, 10002, 10844, 11748, 12742,
        13834, 15032, 16350, 17808, 19402, 21222, 23214
    };
    /**
     * Every slot change made through the handler calls m_6596_ on this block entity. Stacks edited
     * in place, as the heal and send-out tasks do, bypass this and call m_6596_ themselves.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(36) {
        @Override
        protected void onContentsChanged(int slot) {
            TerminalBlockEntity.this.m_6596_();
        }
    };
    /**
     * Stays empty until onLoad sets it. getCapability hands out casts of it, and invalidateCaps
     * invalidates it.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    protected final ContainerData data;
    /**
     * Saved under the key "levels" rather than "totalExp".
     */
    private int totalExp;

    public TerminalBlockEntity(
        BlockPos pWorldPosition,
        BlockState pBlockState
    ) {
        super(
            BlockEntityInit.TERMINAL_BLOCK_ENTITY.get(),
            pWorldPosition,
            pBlockState
        );
        // Synced values: index 0 is progress, 1 is maxProgress and 2 is totalExp. m_6499_ must stay
        // equal to the number of indices handled here.
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                switch (index) {
                    case 0:
                        return TerminalBlockEntity.this.progress;
                    case 1:
                        return TerminalBlockEntity.this.maxProgress;
                    case 2:
                        return TerminalBlockEntity.this.totalExp;
                    default:
                        return 0;
                }
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index) {
                    case 0:
                        TerminalBlockEntity.this.progress = value;
                        break;
                    case 1:
                        TerminalBlockEntity.this.maxProgress = value;
                        break;
                    case 2:
                        TerminalBlockEntity.this.totalExp = value;
                    default:
                        break;
                }
            }

            public Set<Integer> getWorkList() {
                return workerSet;
            }

            public Set<Integer> addWorkList() {
                return workerSet;
            }

            @Override
            public int m_6499_() {
                // Index 2 is totalExp, so the count is 3 and must match the switch cases above.
                return 3;
            }
        };
    }

    private int progress = 0;
    /**
     * maxProgress is never written to NBT, so after a reload it is always 60.
     */
    private int maxProgress = 60;
    private Set<Integer> workerSet = new HashSet<>();
    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.terminal");
    }

    public static void tick(
        Level pLevel,
        BlockPos pPos,
        BlockState pState,
        TerminalBlockEntity pBlockEntity
    ) {
        int x = pPos.m_123341_();
        int y = pPos.m_123342_();
        int z = pPos.m_123343_();
        // Runs when the level's m_46467_ value is a multiple of 80. For example, 160 runs the pass
        // and 161 skips it.
        if ((pLevel.m_46467_() % 80L) == 0) {
            // Taken before totalExp grows, so the whole pass uses the value from before this pass's
            // gain.
            int radius = getCurrentLevel(pBlockEntity.totalExp);
            // For example, totalExp 300 exceeds only 200, so radius is 2. Both the Pal box here
            // and the player box in applyEffects reach 2 blocks, plus the stretch along y.
            pBlockEntity.totalExp += updateBase(pLevel, x, y, z, radius);
            // Healing and send-out only queue work on the server, so the ball tags change after
            // this call returns.
            healPal(pBlockEntity, pPos);
            knotPal(pBlockEntity, pPos);
            applyEffects(pLevel, pPos, radius);
            playSound(pLevel, pPos, SoundEvents.f_11737_);
        }
        // Outside the 80-tick gate, so the ring is drawn on every tick, on both client and server.
        spawnParticleRing(
            pLevel,
            pPos,
            pBlockEntity.totalExp,
            ParticleTypes.f_123799_
        );
    }

    /**
     * Returns 1 plus the number of table entries exp exceeds: i + 1 for the first entry it does
     * not exceed, and 32 when it exceeds them all.
     */
    public static int getCurrentLevel(int exp) {
        for (int i = 0; i < LEVELEXP.length; i++) {
            // For example, exp 200 gives 1, exp 201 gives 2, and any negative exp gives 1.
            if (exp <= LEVELEXP[i]) {
                return i + 1;
            }
        }
        return LEVELEXP.length + 1;
    }

    private void resetProgress() {
        this.progress = 0;
    }

    private static void healPal(
        TerminalBlockEntity entity,
        BlockPos pos
    ) {
        Level level = entity.m_58904_();
        // Math.min keeps the loop in range if the handler ever has fewer than 18 slots.
        for (int i = 0; i < Math.min(entity.itemHandler.getSlots(), 18); i++) {
            ItemStack stk = entity.itemHandler.getStackInSlot(i);
            if ((stk.m_41720_() instanceof ItemPalball) &&
                NBTHelper.hasTag(stk, "StoredEntity")) {
                CompoundTag entityTag = NBTHelper.getTag(
                    stk,
                    "StoredEntity"
                );
                if ((level != null) && !level.m_5776_()) {
                    MinecraftServer server = level.m_7654_();
                    if (server != null) {
                        // The task captures stk and entityTag now and writes the new tag back into
                        // that same stack object when it runs.
                        server.execute(() -> {
                            // The entity is built only from the tag and is never added to the
                            // level. Healing therefore changes only this copy, and the copy
                            // matters only once it is serialized back into the ball.
                            Entity loadEntity = EntityType.m_20645_(
                                entityTag,
                                level,
                                Function.identity()
                            );
                            if (loadEntity instanceof LivingEntity
                                livingEntity) {
                                // 5% of m_21233_ per pass. For example, a value of 40 gives 2.0
                                // every 80 ticks.
                                float healAmount =
                                    livingEntity.m_21233_() * 0.05F;
                                livingEntity.m_5634_(healAmount);
                                CompoundTag updatedEntityTag =
                                    livingEntity.serializeNBT();
                                NBTHelper.putTag(
                                    stk,
                                    "StoredEntity",
                                    updatedEntityTag
                                );
                                // The stack was edited directly rather than through itemHandler,
                                // so onContentsChanged did not fire and the change is marked here.
                                entity.m_6596_();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * For Pal balls in slots 18-35, loads the stored Pal. If the stored tag does not have InBase
     * set, the Pal is placed beside pos, added to the level and bound to a knot, and the ball's tag
     * gets InBase so the Pal is sent out once.
     */
    private static void knotPal(
        TerminalBlockEntity entity,
        BlockPos pos
    ) {
        Level level = entity.m_58904_();
        for (
            int i = 18;
            i < Math.min(entity.itemHandler.getSlots(), 36);
            i++
        ) {
            ItemStack stk = entity.itemHandler.getStackInSlot(i);
            if ((stk.m_41720_() instanceof ItemPalball) &&
                NBTHelper.hasTag(stk, "StoredEntity")) {
                CompoundTag entityTag = NBTHelper.getTag(
                    stk,
                    "StoredEntity"
                );
                if ((level != null) && !level.m_5776_()) {
                    MinecraftServer server = level.m_7654_();
                    if (server != null) {
                        server.execute(() -> {
                            Entity loadEntity = EntityType.m_20645_(
                                entityTag,
                                level,
                                Function.identity()
                            );
                            if (loadEntity instanceof Pal pal) {
                                CompoundTag updatedEntityTag =
                                    pal.serializeNBT();
                                // The InBase flag makes send-out happen once per ball. The tag
                                // comes from serializeNBT before setIsInBase runs, so the flag is
                                // set on the tag by hand. It is stored back before the Pal is
                                // spawned, which means the next pass skips this ball.
                                if (
                                    !updatedEntityTag.m_128471_("InBase")
                                ) {
                                    updatedEntityTag.m_128379_(
                                        "InBase",
                                        true
                                    );
                                    NBTHelper.putTag(stk, "StoredEntity", updatedEntityTag);
                                    entity.m_6596_();
                                    pal.setIsInBase(1);
                                    pal.setIsTamed(1);
                                    // Places the Pal at the block's own y. On each of x and z, it
                                    // adds an offset drawn from m_188503_(2) on the Pal's random
                                    // source.
                                    pal.m_6027_(
                                        pos.m_123341_() +
                                        pal.m_217043_().m_188503_(
                                            2
                                        ),
                                        pos.m_123342_(),
                                        pos.m_123343_() +
                                        pal.m_217043_().m_188503_(
                                            2
                                        )
                                    );
                                    level.m_7967_(pal);
                                    // The knot is bound only after m_7967_ has added the Pal to
                                    // the level.
                                    bindMobs(level, pal, pos);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(
        int pContainerId,
        Inventory pInventory,
        Player pPlayer
    ) {
        // Passing data lets the menu read and write progress, maxProgress and totalExp through the
        // synced indices.
        return new TerminalMenu(pContainerId, pInventory, this, this.data);
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(
        @Nonnull Capability<T> cap,
        @Nullable Direction side
    ) {
        // Only the item handler capability is answered here. Before onLoad and after
        // invalidateCaps, it yields an empty or invalidated optional.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    /**
     * Twenty particles at i * 18 degrees, in radians for sin/cos. The ring radius is 10 * (totalExp * 0.2 +
     * 1): totalExp 0 gives 10 and totalExp 5 gives 20. totalExp is the raw total, so the ring keeps
     * widening as it grows.
     */
    private static void spawnParticleRing(
        Level pLevel,
        BlockPos target,
        int totalExp,
        ParticleOptions particle
    ) {
        for (int i = 0; i < 20; i++) {
            float angle = 0.017453292F * (i * 18);
            double extraX =
                10 *
                ((totalExp * 0.2) + 1.0) *
                Mth.m_14031_((float) (Math.PI + angle));
            double extraY = 0.1;
            double extraZ =
                10 *
                ((totalExp * 0.2) + 1.0) *
                Mth.m_14089_(angle);
            pLevel.m_7106_(
                particle,
                target.m_123341_() + extraX,
                target.m_123342_() + extraY,
                target.m_123343_() + extraZ,
                0.0,
                0.0,
                0.0
            );
            // On the non-client side the same point is also sent through m_8767_, with a count of
            // 1 and zero spread and speed.
            if (!pLevel.f_46443_) {
                ((ServerLevel) pLevel).m_8767_(
                particle,
                target.m_123341_() + extraX,
                target.m_123342_() + extraY,
                target.m_123343_() + extraZ,
                1,
                0.0,
                0.0,
                0.0,
                0.0
            );
            }
        }
    }

    @Override
    public void registerControllers(AnimationData data) {
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    public static void playSound(
        Level level,
        BlockPos pos,
        SoundEvent sound
    ) {
        // The player argument is null, and both volume and pitch are 1.0.
        level.m_5594_(
            null,
            pos,
            sound,
            SoundSource.BLOCKS,
            1.0F,
            1.0F
        );
    }

    private static void applyEffects(
        Level level,
        BlockPos pos,
        int radiusLevel
    ) {
        if (!level.f_46443_) {
            double range = getRadius(radiusLevel);
            int amplifier = 0;
            // Duration in ticks: level 1 gives (9 + 2) * 20 = 220, and level 32 gives 1460. The
            // amplifier stays 0.
            int duration = (9 + (radiusLevel * 2)) * 20;
            // Starts from the block's unit box, grows it by range on every side, then stretches it
            // by m_141928_ along y only.
            AABB aabb = new AABB(pos)
                .m_82400_(range)
                .m_82363_(0, level.m_141928_(), 0);
            List<Player> list = level.m_45976_(Player.class, aabb);
            for (Player player : list) {
                player.m_7292_(
                    new MobEffectInstance(
                        MobEffects.f_19596_,
                        duration,
                        amplifier,
                        true,
                        true
                    )
                );
            }
        }
    }

    /**
     * The reach in blocks of a base level: level L reaches L blocks, so level 1 gives 1.0.
     */
    public static double getRadius(int level) {
        return level;
    }

    /**
     * Adds up every Pal's work points in the box and zeroes them, so each point is counted once.
     * Math.max keeps a negative sum from lowering totalExp.
     */
    private static int updateBase(
        Level level,
        int x,
        int y,
        int z,
        int radiusLevel
    ) {
        BlockPos center = new BlockPos(x, y, z);
        int points = 0;
        // This is the same box shape as in applyEffects, so Pals and players are gathered over the
        // same region for a given level.
        AABB aabb = new AABB(center)
            .m_82400_(getRadius(radiusLevel))
            .m_82363_(0, level.m_141928_(), 0);
        List<Pal> list = level.m_45976_(Pal.class, aabb);
        for (Pal pal : list) {
            points += pal.getWorkPoint();
            pal.setWorkPoint(0);
        }
        return Math.max(points, 0);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The optional is created here rather than at construction, and it wraps the same
        // itemHandler instance that is saved and loaded.
        lazyItemHandler =
            LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating lets holders of the old optional see that the handler is no longer
        // available.
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        // Writes the inventory, totalExp and progress before the super call. m_142466_ reads the
        // same three keys back after its own super call.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("levels", this.totalExp);
        tag.m_128405_("progress", this.progress);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
        this.totalExp = nbt.m_128451_("levels");
        this.progress = nbt.m_128451_("progress");
    }

    public void drops() {
        // Mirrors every handler slot into a SimpleContainer so that Containers.m_19002_ can drop
        // the contents at this block's position.
        SimpleContainer inventory = new SimpleContainer(
            itemHandler.getSlots()
        );
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    private static void bindMobs(
        Level level,
        Pal pal,
        BlockPos pos
    ) {
        LeashFenceKnotEntity knot = null;
        {
            if (knot == null) {
                // knot is always null at this point, so a knot is always taken from m_31844_ at
                // pos. The Pal is then leashed to it with true as the second argument.
                knot = LeashFenceKnotEntity.m_31844_(level, pos);
                knot.m_7084_();
            }
        }
        pal.m_21463_(knot, true);
    }

    /**
     * Returns totalExp, the accumulated work-point total.
     */
    public int getTotalExp() {
        return totalExp;
    }
}
