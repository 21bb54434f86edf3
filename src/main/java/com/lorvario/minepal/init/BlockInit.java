/*
 * Registers minepal's three blocks: the placed spring water liquid, the terminal and the
 * incubator. Each block is built inside a supplier, so construction waits until the block registry
 * fires after register() has attached BLOCKS to the mod bus. ItemInit and BlockEntityInit read
 * these RegistryObjects from inside their own suppliers.
 */
package com.lorvario.minepal.init;

import com.lorvario.minepal.block.IncubatorBlock;
import com.lorvario.minepal.block.TerminalBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockInit {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "minepal");

    /**
     * The placed spring water. FluidInit's properties hold this RegistryObject itself, so it must
     * exist before FluidInit initialises; the fluid is read only when the block is built.
     */
    public static final RegistryObject<LiquidBlock> SPRING_WATER_BLOCK = BLOCKS.register("spring_water_block",
            () -> new LiquidBlock(FluidInit.SOURCE_SPRING_WATER, BlockBehaviour.Properties.m_60939_(Material.f_76305_).m_60910_().m_60978_(100.0F).m_222994_()));
    /**
     * The terminal and the incubator share the same material and the same 3.0F setting; only the
     * block class differs.
     */
    public static final RegistryObject<Block> TERMINAL = BLOCKS.register("terminal",
            () -> new TerminalBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(3.0F)));
    public static final RegistryObject<Block> INCUBATOR = BLOCKS.register("incubator",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(3.0F)));

    /**
     * Call this once while the mod is being built, before the bus fires registry events, or none
     * of these RegistryObjects will ever resolve.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
