// Stand-in for the game API: the server's player: opens menus with numbered container ids.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public ServerLevel getLevel() { return (ServerLevel) f_19853_; }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != f_36095_) m_6915_();
        int id = nextContainerCounter();
        AbstractContainerMenu menu = provider.m_7208_(id, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        // The game also sends the client an open-screen packet and attaches menu listeners, but
        // this stub only stores the menu.
        f_36096_ = menu;
        return OptionalInt.of(id);
    }
}
