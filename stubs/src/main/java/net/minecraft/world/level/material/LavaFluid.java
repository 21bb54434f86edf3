// Stand-in for the game API: vanilla lava (source and flowing), placed as the lava block.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LavaFluid extends FlowingFluid {
    private static final String DESC = "block.minecraft.lava";
    private static FluidType type;

    @Override public Fluid getFlowing() { return Fluids.FLOWING_LAVA; }
    @Override public Fluid getSource() { return Fluids.LAVA; }
    /**
     * Ignores the state's amount, unlike the game, which sets the lava block's level from it.
     */
    @Override public BlockState createLegacyBlock(FluidState state) { return Blocks.LAVA.m_49966_(); }
    @Override public Item getBucket() {
        Item i = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "lava_bucket"));
        return i != null ? i : Items.f_41852_;
    }
    @Override public FluidType getFluidType() {
        if (type == null) type = new FluidType(FluidType.Properties.create().descriptionId(DESC));
        return type;
    }

    public static class Source extends LavaFluid {
        @Override public boolean isSource(FluidState s) { return true; }
    }
    public static class Flowing extends LavaFluid {}
}
