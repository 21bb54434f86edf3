/*
 * Registers a source and a flowing spring water fluid that share one properties object, which
 * links them to their fluid type, block and bucket.
 */
package com.lorvario.minepal.init;

import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FluidInit {
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS,
            "minepal");

    /**
     * The lambda reads SPRING_WATER_FLUID_PROPERTIES only when the supplier runs, after class init.
     * The forward reference is non-null by then.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_SPRING_WATER = FLUIDS.register("spring_water_fluid",
            () -> new ForgeFlowingFluid.Source(FluidInit.SPRING_WATER_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_SPRING_WATER = FLUIDS.register("flowing_spring_water",
            () -> new ForgeFlowingFluid.Flowing(FluidInit.SPRING_WATER_FLUID_PROPERTIES));


    /**
     * Declared after both fluid fields so that they are already set when passed here; a level drop
     * of 2 per block makes the flow end sooner than a drop of 1 would.
     */
    public static final ForgeFlowingFluid.Properties SPRING_WATER_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            FluidTypeInit.SPRING_WATER_FLUID_TYPE, SOURCE_SPRING_WATER, FLOWING_SPRING_WATER).
            slopeFindDistance(2).levelDecreasePerBlock(2)
            .block(BlockInit.SPRING_WATER_BLOCK).bucket(ItemInit.SPRING_WATER_BUCKET);

    /**
     * Must be given the mod event bus so that the suppliers run during fluid registration.
     */
    public static void register(IEventBus eventBus) {
        FLUIDS.register(eventBus);
    }
}
