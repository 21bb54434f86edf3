// Stand-in for the game API: what a particle is (its type plus any options).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
