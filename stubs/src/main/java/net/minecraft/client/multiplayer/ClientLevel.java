// Stand-in for the game API: the client's view of the world; it shares the server level's state.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel shared) { super(shared.sharedState(), true); this.server = shared; }

    /** The server level this client views. */
    public ServerLevel serverLevel() { return server; }
    /** A client has no server of its own. */
    @Override public MinecraftServer m_7654_() { return null; }
    /** Clients do not spawn entities; the server adds them to the shared world. */
    @Override public boolean m_7967_(Entity e) { return false; }
    /** The shared state advances when the server level ticks, so a client tick adds nothing. */
    @Override public void tick() {}
}
