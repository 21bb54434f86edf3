// Stand-in for the game API: a fence gate that opens and closes when used.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public class FenceGateBlock extends Block {
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    /**
     * A closed gate blocks along the x axis only here; the game turns the box with the gate's
     * facing.
     */
    private static final AABB CLOSED = new AABB(0, 0, 0.375, 1, 1.5, 0.625);

    public FenceGateBlock(Properties p) { super(p); }

    @Override protected void createBlockStateDefinition(List<Property<?>> b) { b.add(OPEN); }
    @Override public AABB getCollisionBox(BlockState s) { return s.m_61143_(OPEN) ? null : CLOSED; }
    @Override public InteractionResult m_6227_(BlockState s, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        level.m_7731_(pos, s.setValue(OPEN, !s.m_61143_(OPEN)), 10);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
