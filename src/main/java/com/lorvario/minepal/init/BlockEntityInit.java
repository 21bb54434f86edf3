/*
 * Registers the block entity types for the terminal and the incubator under minepal. Each type is
 * tied to its block from BlockInit. Nothing is built until register() attaches the deferred
 * register to the mod event bus.
 */
package com.lorvario.minepal.init;

import com.lorvario.minepal.block.blockentity.IncubatorBlockEntity;
import com.lorvario.minepal.block.blockentity.TerminalBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntityInit {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "minepal");

    /**
     * The supplier runs only when the registry fills, so BlockInit.TERMINAL.get() is read at that
     * point and not when the class loads; the incubator type below works the same way.
     */
    public static final RegistryObject<BlockEntityType<TerminalBlockEntity>> TERMINAL_BLOCK_ENTITY = BLOCK_ENTITIES.register("terminal",
            () -> BlockEntityType.Builder.m_155273_(TerminalBlockEntity::new, BlockInit.TERMINAL.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<IncubatorBlockEntity>> INCUBATOR_BLOCK_ENTITY = BLOCK_ENTITIES.register("incubator",
            () -> BlockEntityType.Builder.m_155273_(IncubatorBlockEntity::new, BlockInit.INCUBATOR.get()).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
