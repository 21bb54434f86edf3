// Stand-in for the game API: the vanilla particle types, registered under minecraft:<name>.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("flame");
    public static final SimpleParticleType f_123745_ = register("soul_fire_flame");
    public static final SimpleParticleType f_123783_ = register("ash");
    public static final SimpleParticleType f_123799_ = register("dragon_breath");
    public static final SimpleParticleType f_123809_ = register("enchant");
    public static final SimpleParticleType f_175827_ = register("glow");
    public static final SimpleParticleType EXPLOSION = register("explosion");
    public static final SimpleParticleType SMOKE = register("smoke");
    public static final SimpleParticleType POOF = register("poof");
    public static final SimpleParticleType HEART = register("heart");

    private static SimpleParticleType register(String name) {
        // Every type here has the limiter override off; the game turns it on for some, explosion
        // among them.
        SimpleParticleType t = new SimpleParticleType(false);
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", name), t);
        return t;
    }
}
