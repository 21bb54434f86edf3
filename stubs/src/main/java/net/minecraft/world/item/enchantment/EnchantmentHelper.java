// Stand-in for the game API: reads enchantments from a stack's "Enchantments" list ({id, lvl} entries).
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() { }

    public static int getItemEnchantmentLevel(ResourceLocation id, ItemStack stack) {
        if (stack.m_41619_() || stack.m_41783_() == null) return 0;
        ListTag list = stack.m_41783_().m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            if (id.equals(ResourceLocation.tryParse(e.m_128461_("id")))) return Math.max(0, Math.min(255, e.m_128451_("lvl")));
        }
        return 0;
    }

    /**
     * Replaces the level of an existing entry for the id, whereas vanilla ItemStack.enchant always
     * appends a new entry.
     */
    public static void enchant(ItemStack stack, ResourceLocation id, int level) {
        ListTag list = stack.m_41784_().m_128437_("Enchantments", 10);
        stack.m_41783_().m_128365_("Enchantments", list);
        for (int i = 0; i < list.size(); i++)
            if (id.equals(ResourceLocation.tryParse(list.m_128728_(i).m_128461_("id")))) { list.m_128728_(i).m_128376_("lvl", (short) level); return; }
        CompoundTag e = new CompoundTag();
        e.m_128359_("id", id.toString());
        e.m_128376_("lvl", (short) level);
        list.add(e);
    }

    public static boolean m_44920_(ItemStack stack) { return getItemEnchantmentLevel(new ResourceLocation("minecraft", "binding_curse"), stack) > 0; }
}
