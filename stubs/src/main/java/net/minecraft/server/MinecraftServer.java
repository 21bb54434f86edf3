// Stand-in for the game API: the integrated server (levels, players, recipes, work queued for the next tick).
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MinecraftServer {
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private final List<ServerLevel> levels = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final NaturalSpawner spawner = new NaturalSpawner();
    private int tickCount;

    public void execute(Runnable task) { synchronized (pending) { pending.add(task); } }

    /**
     * Runs on the caller's thread, once per call, while the game's server drives its ticks from
     * its own loop.
     */
    public void tick() {
        tickCount++;
        runQueuedWork();
        for (ServerLevel level : new ArrayList<>(levels)) {
            level.tick();
            spawner.tick(this, level);
        }
    }

    public void runQueuedWork() {
        List<Runnable> now;
        synchronized (pending) { now = new ArrayList<>(pending); pending.clear(); }
        for (Runnable r : now) r.run();
    }

    public int pendingWork() { synchronized (pending) { return pending.size(); } }

    public void addLevel(ServerLevel level) { levels.add(level); }

    public void addPlayer(ServerPlayer player) { if (!players.contains(player)) players.add(player); }

    public List<ServerPlayer> getPlayers() { return Collections.unmodifiableList(players); }

    public NaturalSpawner getSpawner() { return spawner; }

    public Iterable<ServerLevel> m_129785_() { return Collections.unmodifiableList(levels); }

    public ServerLevel m_129783_() { return levels.isEmpty() ? null : levels.get(0); }

    public int m_129921_() { return tickCount; }

    public RecipeManager m_129894_() { return RecipeManager.shared(); }
}
