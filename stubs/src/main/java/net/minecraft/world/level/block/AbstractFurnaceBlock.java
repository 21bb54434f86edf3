// Stand-in for the game API: a furnace-like block (facing, lit) holding an AbstractFurnaceBlockEntity.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class AbstractFurnaceBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    protected AbstractFurnaceBlock(Properties p) {
        super(p.lightLevel(s -> s.m_61143_(LIT) ? 13 : 0));
    }

    @Override protected void createBlockStateDefinition(List<Property<?>> b) { b.add(FACING); b.add(LIT); }
    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    @Override public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        return ctx.getPlayer() == null ? m_49966_() : m_49966_().setValue(FACING, net.minecraft.core.Direction.fromYRot(ctx.getPlayer().m_146908_()).getOpposite());
    }
    /**
     * Only drops the contents; the game's furnace also awards stored experience, updates
     * comparator neighbours and calls the base removal, none of which happen here.
     */
    @Override public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof AbstractFurnaceBlockEntity f) Containers.m_19002_(level, pos, f);
    }
    @Override public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : createTickerHelper(type, furnaceType(), AbstractFurnaceBlockEntity::serverTick);
    }
    protected abstract BlockEntityType<? extends AbstractFurnaceBlockEntity> furnaceType();
}
