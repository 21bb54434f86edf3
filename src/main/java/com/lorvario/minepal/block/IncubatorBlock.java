/*
 * Block side of the incubator. m_142194_ creates the IncubatorBlockEntity, m_142354_ hands out the
 * ticker that drives its recipe progress, m_6227_ moves items between the player's hand and the
 * entity's item handler, and m_6810_ scatters the contents before the block entity goes.
 */
package com.lorvario.minepal.block;

import com.lorvario.minepal.block.blockentity.IncubatorBlockEntity;
import com.lorvario.minepal.init.BlockEntityInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.items.CapabilityItemHandler;

/**
 * The incubator: its block entity works on the server only, and its contents drop when it is
 * replaced by another block.
 */
public class IncubatorBlock extends BaseEntityBlock {
    public IncubatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new IncubatorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is returned only when f_46443_ is false and the type is the incubator's;
        // otherwise null means nothing ticks. The cast holds because the type was matched first.
        return !level.f_46443_ && type == BlockEntityInit.INCUBATOR_BLOCK_ENTITY.get() ? (l, pos, s, be) -> IncubatorBlockEntity.tick(l, pos, s, (IncubatorBlockEntity) be) : null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED leaves out the baked block model, so RenderIncubator draws the
        // block.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * On the server, the held stack goes into the first ingredient slot (0 or 1) that takes it;
     * an empty hand takes the result out of slot 2.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Before onLoad the capability is an empty optional, so ifPresent does nothing and the
        // click only returns a result.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof IncubatorBlockEntity incubator) {
            incubator.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(items -> {
                ItemStack held = player.m_21120_(hand);
                if (held.m_41619_()) {
                    // Takes up to 64 from the result slot; an empty slot 2 gives back an empty
                    // stack, so the empty hand stays empty.
                    player.m_21008_(hand, items.extractItem(2, 64, false));
                } else {
                    ItemStack rest = held;
                    // insertItem returns the same stack object only when the slot took nothing, so
                    // the loop stops at the first slot that took any. For example, with 10 held
                    // and room for 6 in slot 0, rest becomes a new stack of 4 and slot 1 is not
                    // tried.
                    for (int i = 0; i < 2 && rest == held; i++) {
                        rest = items.insertItem(i, held, false);
                    }
                    player.m_21008_(hand, rest);
                }
            });
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Comparing blocks keeps a state change of the same block from dropping the contents.
        // drops runs before super, which removes the block entity.
        if (state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof IncubatorBlockEntity incubator) {
            incubator.drops();
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
