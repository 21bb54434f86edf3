// Stand-in for the game API: the vanilla items (those the mod names plus tools, armour, food and a block item for every vanilla block), registered under their vanilla names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;

/**
 * Unlike the game, the arrow, lead, fire charge, firework rocket, milk bucket and glass bottle are
 * plain Items here with no use of their own. The splash and lingering potions are non-drinkable
 * PotionItems, not throwable ones. The golden apple's food carries no status effects.
 */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()), Blocks.f_50016_);
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    public static final Item OAK_LOG = blockItem("oak_log");
    public static final Item OAK_PLANKS = blockItem("oak_planks");
    public static final Item CRAFTING_TABLE = blockItem("crafting_table");
    public static final Item f_41870_ = blockItem("white_wool");
    public static final Item f_42404_ = seedItem("wheat_seeds", "wheat");
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item LEAD = register("lead", new Item(new Item.Properties()));
    public static final Item f_42588_ = register("nether_wart", new ItemNameBlockItem(Blocks.f_50200_, new Item.Properties()));
    public static final Item f_42412_ = register("arrow", new Item(new Item.Properties()));
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item f_42414_ = register("charcoal", new Item(new Item.Properties()));
    public static final Item f_42587_ = register("gold_nugget", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42613_ = register("fire_charge", new Item(new Item.Properties()));
    public static final Item FIREWORK_ROCKET = register("firework_rocket", new Item(new Item.Properties()));
    public static final Item f_42446_ = register("bucket", new BucketItem(Fluids.EMPTY, new Item.Properties().m_41487_(16)));
    public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(Fluids.WATER, new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item LAVA_BUCKET = register("lava_bucket", new BucketItem(Fluids.LAVA, new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42736_ = register("splash_potion", new PotionItem(new Item.Properties().m_41487_(1), false));
    public static final Item f_42739_ = register("lingering_potion", new PotionItem(new Item.Properties().m_41487_(1), false));

    public static final Item APPLE = register("apple", food(4, 0.3F, false));
    public static final Item BREAD = register("bread", food(5, 0.6F, false));
    public static final Item COOKED_BEEF = register("cooked_beef", food(8, 0.8F, false));
    public static final Item GOLDEN_APPLE = register("golden_apple", food(4, 1.2F, true));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple",
            new EnchantedGoldenAppleItem(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(1.2F).m_38765_().m_38767_())));

    public static final Item WOODEN_SWORD = register("wooden_sword", new SwordItem(Tiers.WOOD, 3, -2.4F, new Item.Properties()));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
    public static final Item IRON_AXE = register("iron_axe", new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties()));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(Tiers.IRON, 1, -2.8F, new Item.Properties()));
    public static final Item IRON_HOE = register("iron_hoe", new HoeItem(Tiers.IRON, -2, -1.0F, new Item.Properties()));
    public static final Item SHEARS = register("shears", new ShearsItem(new Item.Properties().m_41503_(238)));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item CROSSBOW = register("crossbow", new CrossbowItem(new Item.Properties().m_41503_(465)));
    public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(ArmorMaterials.IRON, EquipmentSlot.HEAD, new Item.Properties()));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(ArmorMaterials.IRON, EquipmentSlot.CHEST, new Item.Properties()));
    public static final Item IRON_LEGGINGS = register("iron_leggings", new ArmorItem(ArmorMaterials.IRON, EquipmentSlot.LEGS, new Item.Properties()));
    public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(ArmorMaterials.IRON, EquipmentSlot.FEET, new Item.Properties()));
    public static final Item DIAMOND_HELMET = register("diamond_helmet", new ArmorItem(ArmorMaterials.DIAMOND, EquipmentSlot.HEAD, new Item.Properties()));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new ArmorItem(ArmorMaterials.DIAMOND, EquipmentSlot.CHEST, new Item.Properties()));

    static {
        // Each vanilla block still without an item gets a plain BlockItem here, made from whatever
        // blocks are registered by then, while the game lists its block items one by one.
        for (ResourceLocation id : new ArrayList<>(ForgeRegistries.BLOCKS.getKeys())) {
            Block b = ForgeRegistries.BLOCKS.getValue(id);
            if (!id.getNamespace().equals("minecraft") || Item.BY_BLOCK.containsKey(b) || ForgeRegistries.ITEMS.containsKey(id)
                    || b instanceof CropBlock || b instanceof BaseFireBlock || b.m_49966_().m_60767_().m_76332_()) continue;
            register(id.getPath(), new BlockItem(b, new Item.Properties()));
        }
    }

    private static Item food(int nutrition, float saturation, boolean alwaysEat) {
        FoodProperties.Builder f = new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation);
        return new Item(new Item.Properties().m_41489_((alwaysEat ? f.m_38765_() : f).m_38767_()));
    }

    private static Block block(String name) { return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", name)); }

    /**
     * When the block is missing from the block registry this falls back to a plain Item; the game
     * has no such fallback.
     */
    private static Item blockItem(String name) {
        Block b = block(name);
        return register(name, b == null ? new Item(new Item.Properties()) : new BlockItem(b, new Item.Properties()));
    }

    /**
     * As with blockItem, a missing crop block gives a plain Item here, which the game never does.
     */
    private static Item seedItem(String name, String crop) {
        Block b = block(crop);
        return register(name, b == null ? new Item(new Item.Properties()) : new ItemNameBlockItem(b, new Item.Properties()));
    }

    private static Item register(String name, Item item, Block... forBlock) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        for (Block b : forBlock) Item.BY_BLOCK.put(b, item);
        return item;
    }
}
