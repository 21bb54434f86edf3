// Stand-in for the game API: extra data and behaviour attached to one block in a level.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity implements ICapabilityProvider {
    private final BlockEntityType<?> type;
    public Level f_58857_;
    public final BlockPos f_58858_;
    private BlockState blockState;
    private boolean removed, changed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type; this.f_58858_ = pos.m_7949_(); this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos m_58899_() { return f_58858_; }
    public Level m_58904_() { return f_58857_; }
    public void setLevel(Level level) { f_58857_ = level; }
    public boolean hasLevel() { return f_58857_ != null; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }

    public void m_142466_(CompoundTag tag) {}
    protected void m_183515_(CompoundTag tag) {}
    public CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
    /**
     * Here this flags the entity and re-reads its state; the game tells the level, which marks the
     * chunk unsaved and updates nearby comparators.
     */
    public void m_6596_() {
        changed = true;
        if (f_58857_ != null) {
            BlockState s = f_58857_.m_8055_(f_58858_);
            if (s.m_60734_() == blockState.m_60734_()) blockState = s;
        }
    }
    public boolean isChanged() { return changed; }
    public void clearChanged() { changed = false; }

    public void onLoad() {}
    public void invalidateCaps() {}
    public void setRemoved() { removed = true; invalidateCaps(); }
    public boolean isRemoved() { return removed; }
    /**
     * Always empty here, unlike Forge, where attached capabilities can be returned.
     */
    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
}
