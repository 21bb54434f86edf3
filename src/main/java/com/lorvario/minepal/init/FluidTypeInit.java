package com.lorvario.minepal.init;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FluidTypeInit {
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "minepal");

    /**
     * Shared by both spring water fluids; a Pal jumping in a fluid of this type regains its san.
     */
    public static final RegistryObject<FluidType> SPRING_WATER_FLUID_TYPE = FLUID_TYPES.register("spring_water",
            () -> new FluidType(FluidType.Properties.create()));

    public static void register(IEventBus eventBus) {
        FLUID_TYPES.register(eventBus);
    }
}
