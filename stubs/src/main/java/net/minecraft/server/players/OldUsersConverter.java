// Stand-in for the game API: converts old name-based owner entries to UUIDs.
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OldUsersConverter {
    /**
     * convertMobOwnerIfNecessary: a UUID string as is; else the UUID of the online player with that name; else (this
     * server does not authenticate) the offline-mode UUID the game derives from the name. Null for an empty name.
     */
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
