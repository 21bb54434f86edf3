// Stand-in for the game API: air (nothing there).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class AirBlock extends Block {
    public AirBlock(Properties p) { super(p); }

    @Override public boolean isAirBlock() { return true; }
    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }
}
