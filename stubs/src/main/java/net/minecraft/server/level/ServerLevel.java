// Stand-in for the game API: the server's level; the world state lives here and is ticked here.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(MinecraftServer server) { super(new Level.State(server), false); }

    public Level.State sharedState() { return state; }

    @Override public ServerLevel m_6018_() { return this; }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Level.Particle(type, x, y, z, count, dx, dy, dz, speed));
        return players().size();
    }
}
