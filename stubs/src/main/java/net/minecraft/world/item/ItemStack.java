// Stand-in for the game API: a count of one item with its damage and NBT tag.
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        if (this.item != null && this.item.canBeDepleted()) setDamageValue(0);
    }

    public static ItemStack m_41712_(CompoundTag t) {
        ResourceLocation id = ResourceLocation.tryParse(t.m_128461_("id"));
        Item item = id == null || !ForgeRegistries.ITEMS.containsKey(id) ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.f_41852_) return f_41583_;
        ItemStack s = new ItemStack(item, t.m_128445_("Count"));
        s.tag = t.m_128425_("tag", 10) ? t.m_128469_("tag").m_6426_() : null;
        return s;
    }

    public CompoundTag m_41739_(CompoundTag t) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        t.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        t.m_128344_("Count", (byte) count);
        if (tag != null) t.m_128365_("tag", tag.m_6426_());
        return t;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int n) { if (this != f_41583_) count = n; }
    public void m_41769_(int n) { m_41764_(count + n); }
    public void m_41774_(int n) { m_41764_(count - n); }
    public ItemStack m_41620_(int n) {
        int k = Math.min(n, m_41613_());
        ItemStack s = m_41777_();
        s.m_41764_(k);
        m_41774_(k);
        return s;
    }

    public int m_41741_() { return m_41720_().getMaxStackSize(); }
    public boolean m_41753_() { return m_41741_() > 1 && (!m_41763_() || !isDamaged()); }

    public boolean m_41763_() { return !m_41619_() && item.getMaxDamage() > 0 && (tag == null || !tag.m_128471_("Unbreakable")); }
    public boolean isDamaged() { return m_41763_() && getDamageValue() > 0; }
    public int getDamageValue() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void setDamageValue(int d) { m_41784_().m_128405_("Damage", Math.max(0, d)); }
    public int getMaxDamage() { return m_41720_().getMaxDamage(); }

    public boolean hurt(int amount, RandomSource random) {
        if (!m_41763_()) return false;
        int unbreaking = EnchantmentHelper.getItemEnchantmentLevel(new ResourceLocation("minecraft", "unbreaking"), this);
        int counted = 0;
        // For armour the game counts a point only 60% of the time before the usual roll; this stub
        // uses the 1-in-(level+1) roll for every item, so Unbreaking III counts about a quarter of
        // points.
        for (int i = 0; i < amount; i++) if (unbreaking <= 0 || random.m_188503_(unbreaking + 1) == 0) counted++;
        if (counted <= 0) return false;
        int d = getDamageValue() + counted;
        setDamageValue(d);
        return d >= getMaxDamage();
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.f_19853_.f_46443_ || entity instanceof Player p && p.m_150110_().f_35937_ || !m_41763_()) return;
        if (hurt(amount, entity.m_217043_())) {
            onBroken.accept(entity);
            m_41774_(1);
            setDamageValue(0);
        }
    }

    public boolean m_41614_() { return m_41720_().isEdible(); }
    public FoodProperties getFoodProperties(LivingEntity entity) { return m_41720_().getFoodProperties(this, entity); }
    public boolean canEquip(EquipmentSlot slot, Entity entity) { return !m_41619_() && m_41720_().canEquip(this, slot, entity); }
    public EquipmentSlot getEquipmentSlot() { return m_41720_().getEquipmentSlot(this); }

    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public void m_41751_(CompoundTag t) { tag = t; if (item != null && item.canBeDepleted() && (t == null || !t.m_128441_("Damage"))) setDamageValue(0); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(item, count);
        s.tag = tag == null ? null : tag.m_6426_();
        return s;
    }

    public String m_41778_() { return m_41720_().getDescriptionId(this); }

    public boolean hasCustomHoverName() { return tag != null && tag.m_128469_("display").m_128425_("Name", 8); }

    public Component getHoverName() {
        if (hasCustomHoverName()) {
            try {
                MutableComponent c = Component.Serializer.m_130701_(tag.m_128469_("display").m_128461_("Name"));
                // The game also deletes the Name entry when it parses to null; this stub keeps it,
                // so the fallback runs on every call.
                if (c != null) return c;
            } catch (RuntimeException e) {
                tag.m_128469_("display").m_128473_("Name");
            }
        }
        return m_41720_().getName(this);
    }

    public ItemStack setHoverName(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        if (!tag.m_128441_("display")) tag.m_128365_("display", display);
        display.m_128359_("Name", Component.Serializer.toJson(name));
        return this;
    }

    /**
     * The game's tooltip also shows enchantments, attribute modifiers, rarity colour and, in
     * advanced mode, the tag count; this stub gives only the name, the item's text, durability and
     * id.
     */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        MutableComponent name = Component.empty().m_7220_(getHoverName());
        if (hasCustomHoverName()) name.m_130940_(ChatFormatting.ITALIC);
        lines.add(name);
        m_41720_().m_7373_(this, player == null ? null : player.f_19853_, lines, flag);
        if (flag.isAdvanced()) {
            if (isDamaged()) lines.add(Component.m_237110_("item.durability", getMaxDamage() - getDamageValue(), getMaxDamage()));
            lines.add(Component.m_237113_(String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_()))).m_130940_(ChatFormatting.DARK_GRAY));
        }
        return lines;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return m_41720_().m_7203_(level, player, hand); }

    public InteractionResult useOn(UseOnContext context) { return m_41720_().m_6225_(context); }

    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && m_41658_(a, b); }

    public static boolean m_41658_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) return true;
        if (a.m_41619_() || b.m_41619_()) return false;
        return Objects.equals(a.tag, b.tag);
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41619_() && b.m_41619_() || !a.m_41619_() && !b.m_41619_() && a.m_41720_() == b.m_41720_(); }

    public static boolean matches(ItemStack a, ItemStack b) { return m_150942_(a, b) && a.m_41613_() == b.m_41613_(); }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
