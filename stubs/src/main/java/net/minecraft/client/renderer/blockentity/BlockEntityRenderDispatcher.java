// Stand-in for the game API: draws block entities through their registered renderers.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public class BlockEntityRenderDispatcher {
    private final Font font;
    private final ItemRenderer itemRenderer;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private Map<net.minecraft.world.level.block.entity.BlockEntityType<?>, BlockEntityRenderer<?>> renderers = Map.of();
    public Camera camera;

    public BlockEntityRenderDispatcher(Font font, EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer) {
        this.font = font;
        this.entityRenderDispatcher = entityRenderDispatcher;
        this.itemRenderer = itemRenderer;
    }

    public void createRenderers() {
        renderers = BlockEntityRenderers.createBlockEntityRenderers(new BlockEntityRendererProvider.Context(this, entityRenderDispatcher, itemRenderer, font));
    }

    public void prepare(Camera camera) { this.camera = camera; }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
    }

    public <E extends BlockEntity> boolean render(E blockEntity, float partialTick, PoseStack pose, MultiBufferSource buffer) {
        BlockEntityRenderer<E> r = getRenderer(blockEntity);
        if (r == null) return false;
        BlockPos pos = blockEntity.m_58899_();
        Vec3 cam = camera.getPosition();
        Level level = blockEntity.m_58904_();
        int light = level == null ? LightTexture.FULL_BRIGHT
                : LightTexture.pack(level.m_45517_(LightLayer.BLOCK, pos), level.m_45517_(LightLayer.SKY, pos));
        pose.m_85836_();
        pose.m_85837_(pos.m_123341_() - cam.f_82479_, pos.m_123342_() - cam.f_82480_, pos.m_123343_() - cam.f_82481_);
        r.render(blockEntity, partialTick, pose, buffer, light, OverlayTexture.f_118083_);
        pose.m_85849_();
        return true;
    }
}
