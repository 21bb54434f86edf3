// Stand-in for the game API: a furnace's contents (0 input, 1 fuel, 2 result) and its burning/cooking.
package net.minecraft.world.level.block.entity;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class AbstractFurnaceBlockEntity extends BlockEntity implements Container {
    public static final int SLOT_INPUT = 0, SLOT_FUEL = 1, SLOT_RESULT = 2;
    /**
     * Only these item paths burn here; the game gives burn times to many more fuels, and Forge
     * lets items set their own.
     */
    private static final Map<String, Integer> FUEL = Map.of("coal", 1600, "charcoal", 1600, "oak_log", 300, "birch_log", 300,
            "oak_planks", 300, "crafting_table", 300, "stick", 100, "lava_bucket", 20000);
    /**
     * Only these five inputs smelt here; the game looks up smelting recipes, which also set cook
     * time and experience.
     */
    private static final Map<String, String> SMELT = Map.of("oak_log", "charcoal", "birch_log", "charcoal", "iron_ore", "iron_ingot",
            "sand", "glass", "cobblestone", "stone");
    protected NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);
    int litTime, litDuration, cookingProgress, cookingTotalTime = 200;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public static int getBurnDuration(ItemStack s) { return s.m_41619_() ? 0 : FUEL.getOrDefault(path(s.m_41720_()), 0); }
    private static String path(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return id == null ? "" : id.getPath();
    }
    private static ItemStack smeltResult(ItemStack in) {
        String out = in.m_41619_() ? null : SMELT.get(path(in.m_41720_()));
        Item item = out == null ? null : ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", out));
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }
    public boolean isLit() { return litTime > 0; }
    public int getCookingProgress() { return cookingProgress; }

    public static void serverTick(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity be) {
        boolean wasLit = be.isLit(), changed = false;
        if (be.isLit()) be.litTime--;
        ItemStack input = be.items.get(SLOT_INPUT), fuel = be.items.get(SLOT_FUEL), result = smeltResult(input);
        boolean canCook = !result.m_41619_() && be.fits(result);
        if (!be.isLit() && canCook && getBurnDuration(fuel) > 0) {
            be.litTime = be.litDuration = getBurnDuration(fuel);
            // A spent lava bucket leaves this slot empty here; the game puts the item's crafting
            // remainder, an empty bucket, back in.
            fuel.m_41774_(1);
            if (fuel.m_41619_()) be.items.set(SLOT_FUEL, ItemStack.f_41583_);
            changed = true;
        }
        if (be.isLit() && canCook) {
            if (++be.cookingProgress >= be.cookingTotalTime) {
                be.cookingProgress = 0;
                ItemStack out = be.items.get(SLOT_RESULT);
                if (out.m_41619_()) be.items.set(SLOT_RESULT, result.m_41777_()); else out.m_41769_(result.m_41613_());
                input.m_41774_(1);
                if (input.m_41619_()) be.items.set(SLOT_INPUT, ItemStack.f_41583_);
                changed = true;
            }
        } else if (be.cookingProgress > 0) be.cookingProgress = Math.max(0, be.cookingProgress - 2);
        if (wasLit != be.isLit() && state.hasProperty(AbstractFurnaceBlock.LIT)) {
            level.m_7731_(pos, state.setValue(AbstractFurnaceBlock.LIT, be.isLit()), 3);
            changed = true;
        }
        if (changed) be.m_6596_();
    }
    private boolean fits(ItemStack result) {
        ItemStack out = items.get(SLOT_RESULT);
        return out.m_41619_() || ItemStack.m_150942_(out, result) && out.m_41613_() + result.m_41613_() <= out.m_41741_();
    }

    @Override public int m_6643_() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    @Override public ItemStack m_7407_(int slot, int count) {
        ItemStack s = items.get(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = s.m_41777_();
        int n = Math.min(count, s.m_41613_());
        taken.m_41764_(n);
        s.m_41774_(n);
        if (s.m_41619_()) items.set(slot, ItemStack.f_41583_);
        m_6596_();
        return taken;
    }
    /**
     * Putting a different item in the input slot keeps cooking progress here; the game resets
     * progress and cook time then.
     */
    @Override public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (stack.m_41613_() > getMaxStackSize()) stack.m_41764_(getMaxStackSize());
        m_6596_();
    }
    @Override public boolean m_7013_(int slot, ItemStack stack) {
        if (slot == SLOT_RESULT) return false;
        if (slot == SLOT_FUEL) return getBurnDuration(stack) > 0 || "bucket".equals(path(stack.m_41720_())) && items.get(SLOT_FUEL).m_41720_() != stack.m_41720_();
        return true;
    }

    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.f_41583_);
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            int slot = t.m_128451_("Slot");
            if (slot >= 0 && slot < items.size()) items.set(slot, ItemStack.m_41712_(t));
        }
        litTime = tag.m_128451_("BurnTime");
        cookingProgress = tag.m_128451_("CookTime");
        cookingTotalTime = tag.m_128441_("CookTimeTotal") ? tag.m_128451_("CookTimeTotal") : 200;
        litDuration = getBurnDuration(items.get(SLOT_FUEL));
    }
    @Override protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("BurnTime", litTime);
        tag.m_128405_("CookTime", cookingProgress);
        tag.m_128405_("CookTimeTotal", cookingTotalTime);
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.m_128405_("Slot", i);
            items.get(i).m_41739_(t);
            list.add(t);
        }
        tag.m_128365_("Items", list);
    }
}
