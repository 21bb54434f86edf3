// Stand-in for the game API (GeckoLib): draws an animatable block entity from its geo model.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public abstract class GeoBlockRenderer<T extends BlockEntity & IAnimatable> implements IGeoRenderer<T>, BlockEntityRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;
    protected final BlockEntityRendererProvider.Context context;

    public GeoBlockRenderer(BlockEntityRendererProvider.Context context, AnimatedGeoModel<T> modelProvider) {
        this.context = context;
        this.modelProvider = modelProvider;
    }

    @Override public AnimatedGeoModel<T> getGeoModelProvider() { return modelProvider; }

    @Override public ResourceLocation getTextureLocation(T animatable) { return modelProvider.getTextureResource(animatable); }

    @Override
    public RenderType getRenderType(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                                    VertexConsumer buffer, int packedLight, ResourceLocation texture) {
        return IGeoRenderer.super.getRenderType(animatable, partialTick, poseStack, bufferSource, buffer, packedLight, texture);
    }

    @Override
    public void render(T tile, float partialTick, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
        pose.m_85836_();
        // This stub only centres the model in the block and lifts it slightly; GeckoLib's renderer
        // also turns the model to match the block's facing.
        pose.m_85837_(0.5, 0.01, 0.5);
        AnimationEvent<T> event = new AnimationEvent<>(tile, 0, 0, partialTick, false, List.of());
        event.animationTick = (tile.m_58904_() == null ? 0 : tile.m_58904_().m_46467_()) + partialTick;
        renderAnimatable(tile, tile.m_58899_().hashCode(), event, partialTick, pose, buffer, light);
        pose.m_85849_();
    }
}
