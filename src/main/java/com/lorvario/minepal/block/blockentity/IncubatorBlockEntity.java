/*
 * Keeps a three-slot item handler and a progress counter that tick advances while a recipe can
 * complete. The handler's change hook, the tick and the NBT pair keep the saved state in step with
 * the slots. The capability methods expose the handler to IncubatorBlock between onLoad and
 * invalidateCaps.
 */
package com.lorvario.minepal.block.blockentity;

import com.lorvario.minepal.init.BlockEntityInit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Slots 0 and 1 hold the two ingredients of an IncubatorRecipe and slot 2 its result. While the
 * inputs match a recipe whose result fits slot 2, progress counts up each tick; at MAX_PROGRESS one
 * of each ingredient is used up and the result is added to slot 2.
 */
public class IncubatorBlockEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Every slot change calls m_6596_ on the outer block entity, so inserts and extracts made from
     * IncubatorBlock are saved.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) {
            IncubatorBlockEntity.this.m_6596_();
        }
    };
    /**
     * Stays empty until onLoad sets it; getCapability hands out this field and invalidateCaps ends
     * it.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    private int progress = 0;
    /**
     * Measured in tick calls: 200 ticks of matching input is 10 seconds at 20 ticks per second.
     */
    private static final int MAX_PROGRESS = 200;

    public IncubatorBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityInit.INCUBATOR_BLOCK_ENTITY.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, IncubatorBlockEntity entity) {
        // The recipe sees all three slots, including the output slot 2.
        SimpleContainer inputs = new SimpleContainer(3);
        for (int i = 0; i < 3; i++) {
            inputs.m_6836_(i, entity.itemHandler.getStackInSlot(i));
        }
        // When no recipe matches, the result is the empty stack, which the check below treats as
        // nothing to make.
        ItemStack result = level.m_7465_().m_44015_(IncubatorRecipe.Type.INSTANCE, inputs, level).map(IncubatorRecipe::m_8043_).orElse(ItemStack.f_41583_);
        ItemStack out = entity.itemHandler.getStackInSlot(2);
        // The result fits when slot 2 is empty, or when it passes m_150942_ and the sum stays
        // within the stack limit. For example, with 60 in slot 2, a result of 8 and a limit of 64,
        // the sum is 68, so it does not fit and progress resets.
        boolean fits = out.m_41619_() || (ItemStack.m_150942_(out, result) && out.m_41613_() + result.m_41613_() <= out.m_41741_());
        if (result.m_41619_() || !fits) {
            // m_6596_ is only called when progress actually changes, so an idle incubator is not
            // marked changed every tick.
            if (entity.progress != 0) {
                entity.progress = 0;
                entity.m_6596_();
            }
            return;
        }
        entity.progress++;
        if (entity.progress >= MAX_PROGRESS) {
            entity.itemHandler.extractItem(0, 1, false);
            entity.itemHandler.extractItem(1, 1, false);
            // The new output is the recipe result plus what was already in slot 2; for example, 3
            // already there plus a result of 1 sets slot 2 to 4.
            result.m_41764_(result.m_41613_() + out.m_41613_());
            entity.itemHandler.setStackInSlot(2, result);
            entity.progress = 0;
        }
        // Marked on every working tick so that progress is saved mid-run.
        entity.m_6596_();
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating here tells anyone holding the optional that the handler is gone.
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The keys "inventory" and "progress" must match those read in m_142466_.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("progress", progress);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        // A tag without "progress" gives 0, so a run always starts from zero.
        progress = tag.m_128451_("progress");
    }

    /**
     * Scatters the three slots at the block, as the terminal does with its balls.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(3);
        for (int i = 0; i < 3; i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    // The incubator plays no animation; GeckoLib still needs the animatable hooks.
    @Override
    public void registerControllers(AnimationData data) {
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
