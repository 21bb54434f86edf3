// Stand-in for the game API: converts old name-based owner entries to UUIDs.
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OldUsersConverter {
    public static UUID m_11083_(MinecraftServer server, String name) {
        if (name == null || name.isEmpty()) return null;
        try {
            return UUID.fromString(name);
        } catch (IllegalArgumentException notUuid) {
            if (server != null)
                for (ServerPlayer p : server.getPlayers()) if (name.equals(p.getGameProfileName())) return p.m_20148_();
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }
    }
}
