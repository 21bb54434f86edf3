// Stand-in for the game API: the client's view of the world; it shares the server level's state.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel shared) { super(shared.sharedState(), true); this.server = shared; }

    public ServerLevel serverLevel() { return server; }
    @Override public MinecraftServer m_7654_() { return null; }
    @Override public boolean m_7967_(Entity e) { return false; }
    @Override public void tick() {}
}
