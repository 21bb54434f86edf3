// Stand-in for the game API: draws the item a living entity holds, through the item renderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) { this.itemRenderer = itemRenderer; }

    public void m_109322_(LivingEntity entity, ItemStack stack, ItemTransforms.TransformType type, boolean leftHand,
                          PoseStack pose, MultiBufferSource buffer, int light) {
        if (stack.m_41619_()) return;
        pose.m_85836_();
        if (leftHand) pose.m_85841_(-1, 1, 1); // the left hand draws the item mirrored
        itemRenderer.renderStatic(entity, stack, type, pose, buffer, light, OverlayTexture.f_118083_);
        pose.m_85849_();
    }
}
