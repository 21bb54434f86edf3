package com.lorvario.minepal.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Reads and writes a compound under a key of a stack's tag. A stack with no tag has no key and
 * reads as an empty compound.
 */
public class NBTHelper {
    public static boolean hasTag(ItemStack stack, String key) {
        return stack.m_41782_() && stack.m_41783_().m_128441_(key);
    }

    public static CompoundTag getTag(ItemStack stack, String key) {
        return stack.m_41782_() ? stack.m_41783_().m_128469_(key) : new CompoundTag();
    }

    public static void putTag(ItemStack stack, String key, CompoundTag value) {
        stack.m_41784_().m_128365_(key, value);
    }
}
