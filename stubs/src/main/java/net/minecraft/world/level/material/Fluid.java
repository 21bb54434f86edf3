// Stand-in for the game API: a fluid kind (water, lava, a mod's fluid); EMPTY for none.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidType;

public abstract class Fluid {
    private FluidState defaultState;

    public boolean isSource(FluidState state) { return false; }
    /**
     * In the game this and isSource are abstract; here a fluid with no override gives 8 when a
     * source, else 7.
     */
    public int getAmount(FluidState state) { return isSource(state) ? 8 : 7; }

    public FluidState defaultFluidState() {
        if (defaultState == null) defaultState = new FluidState(this);
        return defaultState;
    }
    public boolean isSame(Fluid other) { return other == this; }
    public boolean is(TagKey<Fluid> tag) { return tag.contains(this); }
    public BlockState createLegacyBlock(FluidState state) { return Blocks.f_50016_.m_49966_(); }
    public Item getBucket() { return Items.f_41852_; }
    public FluidType getFluidType() { return null; }
    protected boolean isEmpty() { return false; }
}
