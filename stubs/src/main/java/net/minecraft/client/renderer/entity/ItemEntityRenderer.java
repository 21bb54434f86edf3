// Stand-in for the game API: draws a dropped item entity as its item, bobbing and turning.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;

public class ItemEntityRenderer extends EntityRenderer<ItemEntity> {
    private final ItemRenderer itemRenderer;

    public ItemEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.f_114477_ = 0.15F;
        this.shadowStrength = 0.75F;
    }

    @Override
    public void m_7392_(ItemEntity entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        float age = entity.f_19797_ + partialTick;
        pose.m_85836_();
        // Unlike the game, there is no per-entity random bob offset here, and one copy is drawn
        // whatever the stack count.
        pose.m_85837_(0, Math.sin(age / 10.0F) * 0.1F + 0.1F + 0.25F, 0);
        pose.m_85845_(Vector3f.f_122225_.rotation(age / 20.0F));
        itemRenderer.renderStatic(entity, entity.m_32055_(), ItemTransforms.TransformType.GROUND, pose, buffer, light, OverlayTexture.f_118083_);
        pose.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, pose, buffer, light);
    }

    @Override public ResourceLocation m_5478_(ItemEntity entity) { return new ResourceLocation("minecraft", "textures/atlas/blocks.png"); }
}
