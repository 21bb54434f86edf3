// Stand-in for the game API: an item kind (stack size, durability, food, crafting remainder) and what using it does.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize, maxDamage;
    private final Item craftingRemainingItem;
    private final FoodProperties foodProperties;
    private final CreativeModeTab category;
    private String descriptionId;

    public Item(Item.Properties p) {
        maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; craftingRemainingItem = p.craftingRemainingItem;
        foodProperties = p.foodProperties; category = p.category;
    }

    @Override public Item m_5456_() { return this; }

    public int getMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }
    public boolean canBeDepleted() { return maxDamage > 0; }
    public boolean isEdible() { return foodProperties != null; }
    public FoodProperties getFoodProperties() { return foodProperties; }
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return foodProperties; }
    public Item getCraftingRemainingItem() { return craftingRemainingItem; }
    public boolean hasCraftingRemainingItem() { return craftingRemainingItem != null; }
    public CreativeModeTab getItemCategory() { return category; }
    public EquipmentSlot getEquipmentSlot(ItemStack stack) { return null; }
    public boolean canEquip(ItemStack stack, EquipmentSlot slot, Entity entity) {
        EquipmentSlot own = getEquipmentSlot(stack);
        return own != null ? own == slot : slot == EquipmentSlot.MAINHAND;
    }

    public String m_5524_() { return itemDescriptionId(); }

    protected final String itemDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
            if (id == null) return "item.unregistered";
            descriptionId = "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    public String getDescriptionId(ItemStack stack) { return m_5524_(); }

    public Component getName(ItemStack stack) { return Component.m_237115_(getDescriptionId(stack)); }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The game checks that the player can eat and starts a timed use; this stub skips the
        // check and finishes eating at once in the same call.
        if (!isEdible()) return InteractionResultHolder.pass(stack);
        return InteractionResultHolder.consume(m_5922_(stack, level, player));
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The game's version also gives the eater nutrition and effects; this stub only shrinks
        // the stack.
        if (isEdible() && !(entity instanceof Player p && p.m_150110_().f_35937_)) stack.m_41774_(1);
        return stack;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.getPath();
    }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        Item craftingRemainingItem;
        FoodProperties foodProperties;
        CreativeModeTab category;

        public Properties m_41487_(int n) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            maxStackSize = n; return this;
        }
        public Properties m_41503_(int d) { maxDamage = d; maxStackSize = 1; return this; }
        public Properties defaultDurability(int d) { return maxDamage == 0 ? m_41503_(d) : this; }
        public Properties m_41489_(FoodProperties f) { foodProperties = f; return this; }
        public Properties m_41491_(CreativeModeTab tab) { category = tab; return this; }
        public Properties m_41495_(Item item) { craftingRemainingItem = item; return this; }
    }
}
