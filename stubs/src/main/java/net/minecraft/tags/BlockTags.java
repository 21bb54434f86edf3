// Stand-in for the game API: vanilla block tags with their vanilla members.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> f_144262_ = tag("coal_ores", Blocks.COAL_ORE, Blocks.DEEPSLATE_COAL_ORE);
    public static final TagKey<Block> f_144264_ = tag("copper_ores", Blocks.COPPER_ORE, Blocks.DEEPSLATE_COPPER_ORE);
    public static final TagKey<Block> f_144259_ = tag("diamond_ores", Blocks.f_50089_, Blocks.f_152474_);
    public static final TagKey<Block> f_144263_ = tag("emerald_ores", Blocks.f_50264_, Blocks.DEEPSLATE_EMERALD_ORE);
    public static final TagKey<Block> f_13043_ = tag("gold_ores", Blocks.GOLD_ORE, Blocks.DEEPSLATE_GOLD_ORE, Blocks.NETHER_GOLD_ORE);
    public static final TagKey<Block> f_144261_ = tag("lapis_ores", Blocks.LAPIS_ORE, Blocks.DEEPSLATE_LAPIS_ORE);
    public static final TagKey<Block> f_144260_ = tag("redstone_ores", Blocks.REDSTONE_ORE, Blocks.DEEPSLATE_REDSTONE_ORE);
    public static final TagKey<Block> IRON_ORES = tag("iron_ores", Blocks.f_49996_, Blocks.DEEPSLATE_IRON_ORE);
    public static final TagKey<Block> LOGS = tag("logs", Blocks.OAK_LOG, Blocks.BIRCH_LOG);
    public static final TagKey<Block> PLANKS = tag("planks", Blocks.OAK_PLANKS);
    public static final TagKey<Block> LEAVES = tag("leaves", Blocks.OAK_LEAVES);
    public static final TagKey<Block> FENCES = tag("fences", Blocks.OAK_FENCE);
    public static final TagKey<Block> FENCE_GATES = tag("fence_gates", Blocks.OAK_FENCE_GATE);
    public static final TagKey<Block> CROPS = tag("crops", Blocks.WHEAT);
    public static final TagKey<Block> FIRE = tag("fire", Blocks.FIRE, Blocks.SOUL_FIRE);
    public static final TagKey<Block> DIRT = tag("dirt", Blocks.DIRT, Blocks.GRASS_BLOCK);

    private BlockTags() {}

    /**
     * Members are fixed at class load here, while a game tag key holds none because they come from
     * data-pack tag files, and vanilla tags list more blocks.
     */
    private static TagKey<Block> tag(String name, Block... members) { return TagKey.create("block", name, members); }
}
