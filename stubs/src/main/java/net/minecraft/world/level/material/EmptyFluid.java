// Stand-in for the game API: the absence of fluid.
package net.minecraft.world.level.material;

public class EmptyFluid extends Fluid {
    @Override protected boolean isEmpty() { return true; }
    @Override public int getAmount(FluidState state) { return 0; }
}
