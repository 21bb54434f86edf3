// Stand-in for the game API: draws a thrown entity (snowball, fireball, bullet ...) as its item, facing the camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
    private final ItemRenderer itemRenderer;
    private final float scale;
    private final boolean fullBright;

    public ThrownItemRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.scale = scale;
        this.fullBright = fullBright;
    }

    public ThrownItemRenderer(EntityRendererProvider.Context context) { this(context, 1.0F, false); }

    @Override protected int m_114508_(T entity, BlockPos pos) { return fullBright ? 15 : super.m_114508_(entity, pos); }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        if (entity.f_19797_ >= 2 || f_114476_.distanceToSqr(entity) >= 12.25) {
            pose.m_85836_();
            pose.m_85841_(scale, scale, scale);
            pose.m_85845_(f_114476_.m_114470_());
            pose.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
            itemRenderer.renderStatic(entity, entity.m_7846_(), ItemTransforms.TransformType.GROUND, pose, buffer, light, OverlayTexture.f_118083_);
            pose.m_85849_();
            super.m_7392_(entity, entityYaw, partialTick, pose, buffer, light);
        }
    }

    @Override public ResourceLocation m_5478_(T entity) { return new ResourceLocation("minecraft", "textures/atlas/blocks.png"); }
}
