// Stand-in for the game API: the ordinary furnace.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FurnaceBlock extends AbstractFurnaceBlock {
    public FurnaceBlock(Properties p) { super(p); }

    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new FurnaceBlockEntity(pos, state); }
    @Override protected BlockEntityType<? extends AbstractFurnaceBlockEntity> furnaceType() { return BlockEntityType.FURNACE; }
}
