// Stand-in for the game API: the example start — loads the mods, opens a one-level world with one player and a client,
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Main {
    /**
     * Unlike the game's server entry point, which parses options and runs a dedicated server, this
     * reads the first argument as a tick count (300 if absent) and prints what mods registered and
     * spawned.
     */
    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 300;
        GameHost host = GameHost.boot();
        if (ModLoader.mods().isEmpty()) System.out.println("No mods found (no META-INF/mods.toml next to @Mod classes on the classpath)");
        for (ModLoader.ModInfo mod : ModLoader.mods()) {
            System.out.println("Loaded mod " + mod.modId() + " (" + mod.instance().getClass().getName() + ")");
            for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
                List<String> ids = registry.getKeys().stream().filter(k -> k.getNamespace().equals(mod.modId())).map(ResourceLocation::toString).toList();
                if (!ids.isEmpty()) System.out.println("  " + registry.getRegistryName() + " (" + ids.size() + "): " + String.join(", ", ids));
            }
        }
        for (int t = 1; t <= ticks; t++) {
            host.tick();
            if (t % 50 == 0) {
                var frame = host.drawFrame();
                System.out.println("tick " + t + ": frame " + host.minecraft.framesDrawn() + " drew " + frame.entities().size()
                        + " entities and " + frame.blockEntities().size() + " block entities");
            }
        }
        List<Entity> entities = host.level.getAllEntities();
        Map<String, Integer> counts = new TreeMap<>();
        System.out.println("World after " + ticks + " ticks (day time " + host.level.getDayTime() + "), " + entities.size() + " entities:");
        for (Entity e : entities) {
            String type = String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()));
            counts.merge(type, 1, Integer::sum);
            System.out.printf("  %s #%d at (%.1f, %.1f, %.1f)%n", type, e.m_19879_(), e.m_20185_(), e.m_20186_(), e.m_20189_());
        }
        System.out.println("By type: " + counts + "; spawned naturally: " + host.server.getSpawner().spawned().size());
    }
}
