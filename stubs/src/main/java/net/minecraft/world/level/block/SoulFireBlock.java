// Stand-in for the game API: soul fire, hotter than ordinary fire; it keeps burning on soul sand.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class SoulFireBlock extends BaseFireBlock {
    public SoulFireBlock(Properties p) { super(p, 2.0F); }

    @Override protected boolean keepsBurningOn(BlockState below) { return below.m_60734_() == Blocks.SOUL_SAND; }
}
