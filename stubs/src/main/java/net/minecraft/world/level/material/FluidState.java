// Stand-in for the game API: the fluid present at a block (possibly none).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidType;

public final class FluidState {
    /**
     * Only the fluid is kept, while the game's FluidState also holds property values such as level
     * and falling, which getAmount reads.
     */
    private final Fluid fluid;

    public FluidState(Fluid fluid) { this.fluid = fluid; }

    public Fluid getType() { return fluid; }
    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.is(tag); }
    public boolean is(Fluid f) { return fluid == f; }
    public boolean isEmpty() { return fluid.isEmpty(); }
    public boolean isSource() { return fluid.isSource(this); }
    public int getAmount() { return fluid.getAmount(this); }
    public float getOwnHeight() { return getAmount() / 9f; }
    public BlockState createLegacyBlock() { return fluid.createLegacyBlock(this); }
    public FluidType getFluidType() { return fluid.getFluidType(); }
    @Override public String toString() { return "FluidState{" + fluid.getClass().getSimpleName() + "}"; }
}
