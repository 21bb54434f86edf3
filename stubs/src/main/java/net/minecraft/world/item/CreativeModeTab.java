// Stand-in for the game API: a creative inventory tab; items name their tab in their properties.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public abstract class CreativeModeTab {
    public static final List<CreativeModeTab> TABS = new ArrayList<>();
    public static final CreativeModeTab f_40753_ = new CreativeModeTab("misc") {
        @Override public ItemStack m_6976_() { return new ItemStack(Items.f_42455_); }
    };

    private final String label;
    private ItemStack icon = ItemStack.f_41583_;

    public CreativeModeTab(String label) { this.label = label; TABS.add(this); }

    public String getRecipeFolderName() { return label; }
    public Component getDisplayName() { return Component.m_237115_("itemGroup." + label); }

    public abstract ItemStack m_6976_();

    public ItemStack getIconItem() { if (icon.m_41619_()) icon = m_6976_(); return icon; }
}
