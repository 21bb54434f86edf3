// Stand-in for the game API: scatters a container's items into the world as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() { }

    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) dropItemStack(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
    }

    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        RandomSource r = level.m_213780_();
        // Splits a copy, leaving the given stack intact; the game splits the given stack itself
        // until it is empty.
        ItemStack rest = stack.m_41777_();
        while (!rest.m_41619_()) {
            ItemStack part = rest.m_41620_(r.m_188503_(21) + 10);
            ItemEntity e = new ItemEntity(level, x + 0.125 + r.m_188501_() * 0.75, y + 0.125 + r.m_188501_() * 0.75, z + 0.125 + r.m_188501_() * 0.75, part);
            e.m_20334_(r.m_188583_() * 0.05, r.m_188583_() * 0.05 + 0.2, r.m_188583_() * 0.05);
            level.m_7967_(e);
        }
    }
}
