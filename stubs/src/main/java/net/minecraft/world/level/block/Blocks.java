// Stand-in for the game API: the vanilla blocks, registered under minecraft:<name>.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_60939_(Material.AIR).m_60910_().m_222994_()));
    public static final Block AIR = f_50016_;
    public static final Block STONE = register("stone", new Block(Properties.m_60939_(Material.STONE).strength(1.5F, 6F)));
    public static final Block DEEPSLATE = register("deepslate", new Block(Properties.m_60939_(Material.STONE).strength(3F, 6F)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.m_60939_(Material.STONE).strength(2F, 6F)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.m_60939_(Material.STONE).strength(-1F, 3600000F).m_222994_()));
    /**
     * The game's grass block spreads onto dirt and has a snowy state; this is a plain block.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.m_60939_(Material.GRASS).m_60978_(0.6F).sustains(PlantType.PLAINS)));
    public static final Block DIRT = register("dirt", new Block(Properties.m_60939_(Material.DIRT).m_60978_(0.5F).sustains(PlantType.PLAINS)));
    public static final Block FARMLAND = register("farmland", new FarmBlock(Properties.m_60939_(Material.DIRT).m_60978_(0.6F)));
    public static final Block SAND = register("sand", new Block(Properties.m_60939_(Material.SAND).m_60978_(0.5F).sustains(PlantType.DESERT, PlantType.BEACH)));
    public static final Block SOUL_SAND = register("soul_sand", new Block(Properties.m_60939_(Material.SAND).m_60978_(0.5F).sustains(PlantType.NETHER)) {
        @Override public net.minecraft.world.phys.AABB getCollisionBox(net.minecraft.world.level.block.state.BlockState s) { return new net.minecraft.world.phys.AABB(0, 0, 0, 1, 0.875, 1); }
    });
    public static final Block GLASS = register("glass", new Block(Properties.m_60939_(Material.GLASS).m_60978_(0.3F).noOcclusion()));
    /**
     * The game registers logs as pillar blocks with an axis state; these are plain blocks with one
     * state.
     */
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.m_60939_(Material.f_76320_).m_60978_(2F)));
    public static final Block BIRCH_LOG = register("birch_log", new Block(Properties.m_60939_(Material.f_76320_).m_60978_(2F)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.m_60939_(Material.f_76320_).strength(2F, 3F)));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.m_60939_(Material.LEAVES).m_60978_(0.2F).noOcclusion()));
    public static final Block OAK_FENCE = register("oak_fence", new FenceBlock(Properties.m_60939_(Material.f_76320_).strength(2F, 3F)));
    public static final Block OAK_FENCE_GATE = register("oak_fence_gate", new FenceGateBlock(Properties.m_60939_(Material.f_76320_).strength(2F, 3F)));
    /**
     * Using it passes, where the game's crafting table opens a crafting screen.
     */
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(Properties.m_60939_(Material.f_76320_).m_60978_(2.5F)));
    public static final Block WHITE_WOOL = register("white_wool", new Block(Properties.m_60939_(Material.WOOL).m_60978_(0.8F)));
    public static final Block COAL_ORE = ore("coal_ore", false);
    public static final Block DEEPSLATE_COAL_ORE = ore("deepslate_coal_ore", true);
    public static final Block f_49996_ = ore("iron_ore", false);
    public static final Block IRON_ORE = f_49996_;
    public static final Block DEEPSLATE_IRON_ORE = ore("deepslate_iron_ore", true);
    public static final Block COPPER_ORE = ore("copper_ore", false);
    public static final Block DEEPSLATE_COPPER_ORE = ore("deepslate_copper_ore", true);
    public static final Block GOLD_ORE = ore("gold_ore", false);
    public static final Block DEEPSLATE_GOLD_ORE = ore("deepslate_gold_ore", true);
    public static final Block NETHER_GOLD_ORE = ore("nether_gold_ore", false);
    public static final Block LAPIS_ORE = ore("lapis_ore", false);
    public static final Block DEEPSLATE_LAPIS_ORE = ore("deepslate_lapis_ore", true);
    public static final Block REDSTONE_ORE = ore("redstone_ore", false);
    public static final Block DEEPSLATE_REDSTONE_ORE = ore("deepslate_redstone_ore", true);
    public static final Block f_50089_ = ore("diamond_ore", false);
    public static final Block DIAMOND_ORE = f_50089_;
    public static final Block f_152474_ = ore("deepslate_diamond_ore", true);
    public static final Block DEEPSLATE_DIAMOND_ORE = f_152474_;
    public static final Block f_50264_ = ore("emerald_ore", false);
    public static final Block EMERALD_ORE = f_50264_;
    public static final Block DEEPSLATE_EMERALD_ORE = ore("deepslate_emerald_ore", true);
    public static final Block f_50722_ = register("ancient_debris", new Block(Properties.m_60939_(Material.METAL).strength(30F, 1200F)));
    public static final Block ANCIENT_DEBRIS = f_50722_;
    public static final Block f_50080_ = register("obsidian", new Block(Properties.m_60939_(Material.STONE).strength(50F, 1200F)));
    public static final Block OBSIDIAN = f_50080_;
    /**
     * The game's ice is slippery and melts into water under bright block light; this is a plain
     * block with neither.
     */
    public static final Block f_50126_ = register("ice", new Block(Properties.m_60939_(Material.ICE).m_60978_(0.5F).noOcclusion()));
    public static final Block ICE = f_50126_;
    public static final Block WATER = register("water", new LiquidBlock(() -> Fluids.WATER, Properties.m_60939_(Material.WATER).m_60910_().m_60978_(100F).m_222994_()));
    public static final Block LAVA = register("lava", new LiquidBlock(() -> Fluids.LAVA, Properties.m_60939_(Material.LAVA).m_60910_().m_60978_(100F).m_222994_().lightLevel(s -> 15)));
    public static final Block FIRE = register("fire", new FireBlock(Properties.m_60939_(Material.FIRE).m_60910_().instabreak().lightLevel(s -> 15)));
    public static final Block SOUL_FIRE = register("soul_fire", new SoulFireBlock(Properties.m_60939_(Material.FIRE).m_60910_().instabreak().lightLevel(s -> 10)));
    public static final Block TORCH = register("torch", new Block(Properties.m_60939_(Material.DECORATION).m_60910_().instabreak().lightLevel(s -> 14)));
    public static final Block GLOWSTONE = register("glowstone", new Block(Properties.m_60939_(Material.GLASS).m_60978_(0.3F).lightLevel(s -> 15)));
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.m_60939_(Material.PLANT).m_60910_().instabreak().randomTicks(), "minecraft:wheat"));
    public static final Block f_50200_ = register("nether_wart", new NetherWartBlock(Properties.m_60939_(Material.PLANT).m_60910_().instabreak().randomTicks()));
    public static final Block NETHER_WART = f_50200_;
    public static final Block FURNACE = register("furnace", new FurnaceBlock(Properties.m_60939_(Material.STONE).m_60978_(3.5F)));

    /**
     * Plain blocks here; in the game coal, lapis, redstone, diamond, emerald and nether gold ores
     * drop experience, and redstone ore has a lit state.
     */
    private static Block ore(String name, boolean deepslate) {
        return register(name, new Block(Properties.m_60939_(Material.STONE).strength(deepslate ? 4.5F : 3F, 3F)));
    }
    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
