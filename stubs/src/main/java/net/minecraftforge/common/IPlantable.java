// Stand-in for the game API: Forge's interface for blocks that are planted (crops, saplings, nether wart).
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public interface IPlantable {
    default PlantType getPlantType(BlockGetter level, BlockPos pos) { return PlantType.PLAINS; }

    BlockState getPlant(BlockGetter level, BlockPos pos);
}
