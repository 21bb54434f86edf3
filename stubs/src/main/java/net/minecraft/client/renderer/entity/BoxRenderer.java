// Stand-in for the game API: draws a vanilla entity that has no model here (players, arrows, knots ...) as its textured bounding box.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class BoxRenderer<T extends Entity> extends EntityRenderer<T> {
    private final ResourceLocation texture;
    private final RenderType renderType;

    public BoxRenderer(EntityRendererProvider.Context context, ResourceLocation texture, float shadowRadius) {
        super(context);
        this.texture = texture;
        this.renderType = texture == null ? RenderType.lightning() : RenderType.entityCutout(texture);
        this.f_114477_ = shadowRadius;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        float w = entity.m_20205_() / 2, h = entity.m_20206_();
        box(pose, buffer.m_6299_(renderType), -w, 0, -w, w, h, w, light, texture == null ? 0x4DFFFFFF : 0xFFFFFFFF);
        super.m_7392_(entity, entityYaw, partialTick, pose, buffer, light);
    }

    @Override public ResourceLocation m_5478_(T entity) { return texture; }
}
