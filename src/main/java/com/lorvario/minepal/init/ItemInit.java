/*
 * Registers minepal's items: three palball tiers, three medicines and jam bread as foods, the
 * petting item, the spring water bucket, and block items for the terminal and the incubator.
 * Suppliers put off construction until the item registry fires, so the bucket and the block items
 * can reach FluidInit and BlockInit objects at that point.
 */
package com.lorvario.minepal.init;

import com.lorvario.minepal.item.ItemHighMedicine;
import com.lorvario.minepal.item.ItemMedicine;
import com.lorvario.minepal.item.ItemMidMedicine;
import com.lorvario.minepal.item.ItemPalball;
import com.lorvario.minepal.item.ItemPalball2;
import com.lorvario.minepal.item.ItemPalball3;
import com.lorvario.minepal.item.ItemTouch;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemInit {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "minepal");

    // Ball tiers 1, 2 and 3; each sets its own durability.
    public static final RegistryObject<Item> PALBALL = ITEMS.register("palball", () -> new ItemPalball(new Item.Properties()));
    public static final RegistryObject<Item> PALBALL2 = ITEMS.register("palball2", () -> new ItemPalball2(new Item.Properties()));
    public static final RegistryObject<Item> PALBALL3 = ITEMS.register("palball3", () -> new ItemPalball3(new Item.Properties()));

    /**
     * Medicines are edible, so a Pal can take them from its food slots; eating one cures as using
     * it on the Pal does. Low cures COLD and SPRAIN, mid ULCER and FRACTURE, high DEPRESSED and
     * WEAKENED.
     */
    public static final RegistryObject<Item> LOWMED = ITEMS.register("lowmed", () -> new ItemMedicine(new Item.Properties().m_41489_(food(2, 0.2F))));
    /**
     * Both food values rise with the medicine tier: 2 and 0.2 for low, 3 and 0.3 for mid, 4 and
     * 0.4 for high.
     */
    public static final RegistryObject<Item> MIDMED = ITEMS.register("midmed", () -> new ItemMidMedicine(new Item.Properties().m_41489_(food(3, 0.3F))));
    public static final RegistryObject<Item> HIGHMED = ITEMS.register("highmed", () -> new ItemHighMedicine(new Item.Properties().m_41489_(food(4, 0.4F))));
    // Eaten by a Pal it also gives +6 san.
    public static final RegistryObject<Item> JAMBREAD = ITEMS.register("jambread", () -> new Item(new Item.Properties().m_41489_(food(6, 0.6F))));
    public static final RegistryObject<Item> TOUCH = ITEMS.register("touch", () -> new ItemTouch(new Item.Properties().m_41487_(1)));

    /**
     * The fluid's RegistryObject is passed without calling get(), unlike the block items below, so
     * the fluid is not resolved here.
     */
    public static final RegistryObject<Item> SPRING_WATER_BUCKET = ITEMS.register("spring_water_bucket",
            () -> new BucketItem(FluidInit.SOURCE_SPRING_WATER, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * BlockInit.TERMINAL.get() runs inside the supplier, so the block must already be registered
     * when items are; the item's name, "terminal", matches the block's, and the same holds for the
     * incubator.
     */
    public static final RegistryObject<Item> TERMINAL = ITEMS.register("terminal", () -> new BlockItem(BlockInit.TERMINAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> INCUBATOR = ITEMS.register("incubator", () -> new BlockItem(BlockInit.INCUBATOR.get(), new Item.Properties()));

    /**
     * Builds the food properties from the two values and finishes the builder; for example,
     * food(6, 0.6F) gives jam bread its food values.
     */
    private static FoodProperties food(int nutrition, float saturation) {
        return new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_();
    }

    /**
     * Call this once while the mod is being built, like the other Init classes, so the items exist
     * once the registry fires.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
