// Stand-in for the game API: the block holding a fluid source in the world.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;

public class LiquidBlock extends Block {
    private final Supplier<? extends FlowingFluid> fluid;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, Properties p) { super(p); this.fluid = fluid; }

    public FlowingFluid getFluid() { return fluid.get(); }
    /**
     * Always a source here; the game maps the block's LEVEL property to source or flowing states.
     */
    @Override public FluidState getFluidState(BlockState s) { return fluid.get().getSource(false); }
    @Override public AABB getCollisionBox(BlockState s) { return null; }
    @Override public RenderShape m_7514_(BlockState s) { return RenderShape.INVISIBLE; }
    @Override public void entityInside(BlockState s, Level level, BlockPos pos, Entity entity) {
        if (properties.material() == Material.LAVA) entity.m_6469_(DamageSource.LAVA, 4.0F);
    }
    @Override public List<ItemStack> lootDrops(BlockState s, ServerLevel level, BlockPos pos, ItemStack tool) { return new ArrayList<>(); }
}
