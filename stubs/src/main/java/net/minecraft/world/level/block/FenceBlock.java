// Stand-in for the game API: a fence post (1.5 blocks high to jump over, leads tie to it).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class FenceBlock extends Block {
    private static final AABB POST = new AABB(0.375, 0, 0.375, 0.625, 1.5, 0.625);

    public FenceBlock(Properties p) { super(p); }

    @Override public AABB getCollisionBox(BlockState s) { return POST; }
}
