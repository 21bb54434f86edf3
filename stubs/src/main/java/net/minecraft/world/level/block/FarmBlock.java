// Stand-in for the game API: farmland, 15/16 of a block high, on which crops grow.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

public class FarmBlock extends Block {
    private static final AABB SHAPE = new AABB(0, 0, 0, 1, 15.0 / 16.0, 1);

    public FarmBlock(Properties p) { super(p); }

    @Override public AABB getCollisionBox(BlockState s) { return SHAPE; }
    @Override public boolean canSustainPlant(BlockState s, BlockGetter level, BlockPos pos, Direction facing, IPlantable plant) {
        return facing == Direction.UP && plant.getPlantType(level, pos.relative(facing)) == PlantType.CROP;
    }
}
