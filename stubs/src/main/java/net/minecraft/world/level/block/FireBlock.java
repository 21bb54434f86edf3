// Stand-in for the game API: ordinary fire.
package net.minecraft.world.level.block;

public class FireBlock extends BaseFireBlock {
    public FireBlock(Properties p) { super(p, 1.0F); }
}
