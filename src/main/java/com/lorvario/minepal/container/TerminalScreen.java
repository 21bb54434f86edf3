/*
 * Draws the terminal's container screen: a centred background texture, a label showing the
 * terminal's base level computed from its total experience, and small renders of the creatures
 * stored in palballs in the menu's first 36 slots. The block entity is taken from the menu once at
 * construction and read again each time the label is drawn.
 */
package com.lorvario.minepal.container;

import com.lorvario.minepal.block.blockentity.TerminalBlockEntity;
import com.lorvario.minepal.item.ItemPalball;
import com.lorvario.minepal.item.book.EntityDisplay;
import com.lorvario.minepal.util.NBTHelper;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TerminalScreen extends AbstractContainerScreen<TerminalMenu>  {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minepal", "textures/gui/terminal.png");
    private EntityDisplay entityDisplay;
    private final TerminalBlockEntity entity;

    public TerminalScreen(TerminalMenu pMenu, Inventory pPlayerInventory, Component pTitle)
    {
        super(pMenu, pPlayerInventory, pTitle);
        entityDisplay = new EntityDisplay();
        // f_97727_ becomes 186, so f_97731_ becomes 186 - 94 = 92.
        this.f_97727_ = 186;
        this.f_97731_ = f_97727_ - 94;

        entity = pMenu.blockEntity;
    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        // Centring example: with f_96543_ = 400 and f_97726_ = 176, the left edge is (400 - 176) /
        // 2 = 112.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(pPoseStack, x, y, 0, 0, this.f_97726_, this.f_97727_);

    }

    /**
     * Stored entities are drawn after both the superclass render and m_7025_, so they are painted
     * last.
     */
    public void m_6305_(PoseStack pPoseStack, int mouseX, int mouseY, float delta) {
        this.m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, mouseX, mouseY, delta);
        this.m_7025_(pPoseStack, mouseX, mouseY);
        this.renderStoredEntity(pPoseStack);
    }

    protected void m_7027_(PoseStack pPoseStack, int pMouseX, int pMouseY) {
        // The label joins the translated container.terminal text, a space, the translated
        // tooltip.baselevel text and the level that getCurrentLevel derives from getTotalExp.
        this.f_96547_.m_92889_(pPoseStack,Component.m_237115_("container.terminal").m_130946_(" ").m_7220_(Component.m_237115_("tooltip.baselevel")).m_130946_(String.valueOf(TerminalBlockEntity.getCurrentLevel(entity.getTotalExp()))), 8.0F, 6.0F, 4210752);
        // With f_97727_ at 186, this line sits at y 186 - 96 + 2 = 92.
        this.f_96547_.m_92883_(pPoseStack, this.f_169604_.getString(), 8.0F, this.f_97727_ - 96 + 2, 4210752);
    }
    private void renderStoredEntity(PoseStack pPoseStack)
    {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        TerminalMenu menu = this.m_6262_();
        assert this.f_96541_ != null;
        Level world = this.f_96541_.f_91073_;
        if(menu != null && world != null) {
            // On every frame, each palball with a StoredEntity tag in the first 36 slots is
            // rebuilt into a fresh entity from that tag, and it is drawn only if it is a
            // LivingEntity.
            for (int i = 0; i < 36; ++i) {
                ItemStack itemstack = menu.m_38853_(i).m_7993_();
                if (itemstack.m_41720_() instanceof ItemPalball) {
                    if (NBTHelper.hasTag(itemstack, "StoredEntity")) {
                        CompoundTag dataTags = NBTHelper.getTag(itemstack, "StoredEntity");
                        Entity loadEntity = EntityType.m_20645_(dataTags, world, Function.identity());
                        if (loadEntity instanceof LivingEntity) {
                            // For column i % 9, the x multiplier starts at 1.3 and drops by 0.025
                            // per column; a slot at f_40220_ = 8 in column 0 with x = 100 lands at
                            // round(8 * 1.4 + 100 * 1.3) = 141.
                            this.entityDisplay.draw(pPoseStack, (LivingEntity) loadEntity, Math.round(menu.m_38853_(i).f_40220_ * 1.4f + x * (1.3f - ((i % 9) * 0.025f))), Math.round(menu.m_38853_(i).f_40221_ * 1.5f + y * 1.5f), 0.8f);
                        }
                    }
                }
            }
        }
    }
}
