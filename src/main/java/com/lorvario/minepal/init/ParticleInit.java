/*
 * Registers two simple particle types, cold and fracture, under minepal. They become available
 * once register() has attached the deferred register to the mod bus.
 */
package com.lorvario.minepal.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ParticleInit {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "minepal");

    // Rings drawn around a Pal while it has COLD or FRACTURE.
    public static final RegistryObject<SimpleParticleType> COLD = PARTICLE_TYPES.register("cold", () -> new SimpleParticleType(true));
    /**
     * This is built exactly as COLD is, so only the registry name tells the two types apart.
     */
    public static final RegistryObject<SimpleParticleType> FRACTURE = PARTICLE_TYPES.register("fracture", () -> new SimpleParticleType(true));

    /**
     * Call this once while the mod is being built, before the registry events fire.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
