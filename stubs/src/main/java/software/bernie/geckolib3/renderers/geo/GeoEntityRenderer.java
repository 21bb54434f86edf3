// Stand-in for the game API (GeckoLib): draws a living animatable entity from its geo model, then its layers.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public abstract class GeoEntityRenderer<T extends LivingEntity & IAnimatable> extends EntityRenderer<Entity> implements IGeoRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;
    protected final List<GeoLayerRenderer<T>> layerRenderers = new ArrayList<>();

    protected GeoEntityRenderer(EntityRendererProvider.Context ctx, AnimatedGeoModel<T> modelProvider) {
        super(ctx);
        this.modelProvider = modelProvider;
    }

    public final boolean addLayer(GeoLayerRenderer<T> layer) { return layerRenderers.add(layer); }

    public List<GeoLayerRenderer<T>> getLayers() { return layerRenderers; }

    @Override public AnimatedGeoModel<T> getGeoModelProvider() { return modelProvider; }

    @Override public ResourceLocation getTextureLocation(T animatable) { return modelProvider.getTextureResource(animatable); }

    @SuppressWarnings("unchecked")
    @Override public ResourceLocation m_5478_(Entity entity) { return getTextureLocation((T) entity); }

    @Override
    public RenderType getRenderType(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                                    VertexConsumer buffer, int packedLight, ResourceLocation texture) {
        return IGeoRenderer.super.getRenderType(animatable, partialTick, poseStack, bufferSource, buffer, packedLight, texture);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void m_7392_(Entity drawn, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        T entity = (T) drawn;
        pose.m_85836_();
        float bodyYaw = entity.f_20883_;
        float netHeadYaw = entity.f_20885_ - bodyYaw, headPitch = entity.m_146909_();
        float ageInTicks = entity.f_19797_ + partialTick;
        pose.m_85845_(Vector3f.f_122225_.m_122240_(180.0F - bodyYaw));
        float limbSwingAmount = Math.min(1.0F, entity.animationSpeedOld + (entity.animationSpeed - entity.animationSpeedOld) * partialTick);
        float limbSwing = entity.animationPosition - entity.animationSpeed * (1.0F - partialTick);
        boolean moving = !(limbSwingAmount > -0.15F && limbSwingAmount < 0.15F);
        AnimationEvent<T> event = new AnimationEvent<>(entity, limbSwing, limbSwingAmount, partialTick, moving, List.of());
        event.animationTick = ageInTicks;
        renderAnimatable(entity, entity.m_19879_(), event, partialTick, pose, buffer, light);
        if (!entity.m_5833_())
            for (GeoLayerRenderer<T> layer : layerRenderers)
                layer.render(pose, buffer, light, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
        pose.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, pose, buffer, light);
    }
}
