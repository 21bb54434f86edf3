/*
 * Boots one game host and checks the mod end to end. Main must be the instance of the first loaded
 * mod, and each Forge registry must hold the expected number of keys in the minepal namespace.
 * After 300 ticks some pals must exist, at least one must move within 200 more ticks, and a drawn
 * frame must show every pal and some vertices.
 */
package com.lorvario.minepal;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvario.minepal.entity.Pal;
import net.minecraft.server.GameHost;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class BootTest {
    static long count(IForgeRegistry<?> registry) {
        // Only keys in the minepal namespace are counted, so vanilla entries never change the
        // totals.
        return registry.getKeys().stream().filter(k -> k.getNamespace().equals("minepal")).count();
    }

    @Test
    void startLoadsTheModAndCreaturesSpawnActAndAreDrawn() {
        GameHost host = GameHost.boot();
        assertInstanceOf(Main.class, ModLoader.mods().get(0).instance());
        assertEquals(19, count(ForgeRegistries.ENTITY_TYPES));
        assertEquals(6, count(ForgeRegistries.MOB_EFFECTS));
        assertEquals(2, count(ForgeRegistries.FLUIDS));
        assertEquals(18, count(ForgeRegistries.SOUND_EVENTS));
        assertEquals(2, count(ForgeRegistries.PARTICLE_TYPES));
        assertEquals(2, count(ForgeRegistries.MENU_TYPES));
        assertEquals(2, count(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(1, count(ForgeRegistries.RECIPE_TYPES));
        assertEquals(1, count(ForgeRegistries.RECIPE_SERIALIZERS));
        host.tick(300);
        var pals = host.level.getAllEntities().stream().filter(e -> e instanceof Pal).toList();
        assertFalse(pals.isEmpty());
        var before = pals.stream().map(p -> p.m_20182_()).toList();
        host.tick(200);
        // Index i pairs each pal with its own earlier position, since both lists follow the order
        // of pals; a squared distance over 1 means the pal moved more than one block.
        assertTrue(java.util.stream.IntStream.range(0, pals.size()).anyMatch(i -> pals.get(i).m_20182_().distanceToSqr(before.get(i)) > 1));
        var frame = host.drawFrame();
        // The frame must hold exactly as many Pal entities as the level.
        assertEquals(pals.size(), frame.entities().stream().filter(e -> e instanceof Pal).count());
        assertFalse(frame.buffers().allVertices().isEmpty());
    }
}
