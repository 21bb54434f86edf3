// Stand-in for the game API: a screen showing a menu: background, slots with their items, labels and the hovered item's tooltip.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T menu;
    protected final Component f_169604_;
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int titleLabelX = 8, titleLabelY = 6, inventoryLabelX = 8, f_97731_;
    protected int leftPos, topPos;
    protected Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
        this.f_97731_ = f_97727_ - 94;
    }

    @Override protected void init() {
        leftPos = (f_96543_ - f_97726_) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    @Override public T m_6262_() { return menu; }

    protected abstract void m_7286_(PoseStack pose, float partialTick, int mouseX, int mouseY);

    @Override public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        m_7286_(pose, partialTick, mouseX, mouseY);
        super.m_6305_(pose, mouseX, mouseY, partialTick);
        pose.m_85836_();
        pose.m_85837_(leftPos, topPos, 0);
        hoveredSlot = null;
        for (Slot slot : menu.f_38839_) {
            // Only the item is drawn; the game's screen also draws each stack's count and
            // durability bar, and the stack held on the cursor.
            f_96541_.getItemRenderer().renderGuiItem(pose, slot.m_7993_(), slot.f_40220_, slot.f_40221_);
            if (isHovering(slot, mouseX, mouseY)) {
                hoveredSlot = slot;
                fillGradient(pose, slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16, 0x80FFFFFF, 0x80FFFFFF, blitOffset);
            }
        }
        m_7027_(pose, mouseX, mouseY);
        pose.m_85849_();
    }

    protected boolean isHovering(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - leftPos, y = mouseY - topPos;
        return x >= slot.f_40220_ - 1 && x < slot.f_40220_ + 17 && y >= slot.f_40221_ - 1 && y < slot.f_40221_ + 17;
    }

    protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {
        f_96547_.m_92889_(pose, title, titleLabelX, titleLabelY, 4210752);
        f_96547_.m_92889_(pose, f_169604_, inventoryLabelX, f_97731_, 4210752);
    }

    protected void m_7025_(PoseStack pose, int mouseX, int mouseY) {
        if (hoveredSlot == null || !hoveredSlot.m_6657_()) return;
        List<Component> lines = tooltipLines(hoveredSlot.m_7993_());
        int y = mouseY - 12;
        for (Component line : lines) {
            // Plain shadowed text with no framed background, unlike the game's tooltip box.
            f_96547_.drawShadow(pose, line.getString(), mouseX + 12, y, 0xFFFFFF);
            y += 10;
        }
    }

    protected List<Component> tooltipLines(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.getHoverName());
        // Always the NORMAL flag, with only the name plus hover text; the game's tooltip adds
        // lines such as enchantments.
        stack.m_41720_().m_7373_(stack, f_96541_.f_91073_, lines, TooltipFlag.Default.NORMAL);
        return lines;
    }

    public Slot getHoveredSlot() { return hoveredSlot; }
    public int getGuiLeft() { return leftPos; }
    public int getGuiTop() { return topPos; }
}
