// Stand-in for the game API: vanilla fluid tags with their vanilla members.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = TagKey.create("fluid", "water", Fluids.WATER, Fluids.FLOWING_WATER);
    public static final TagKey<Fluid> f_13132_ = TagKey.create("fluid", "lava", Fluids.LAVA, Fluids.FLOWING_LAVA);

    private FluidTags() {}
}
