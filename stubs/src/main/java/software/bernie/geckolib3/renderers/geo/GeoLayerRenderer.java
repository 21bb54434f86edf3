// Stand-in for the game API (GeckoLib): an extra pass drawn after a GeckoLib entity's model.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib3.core.IAnimatable;

public abstract class GeoLayerRenderer<T extends Entity & IAnimatable> {
    protected final IGeoRenderer<T> entityRenderer;

    public GeoLayerRenderer(IGeoRenderer<T> entityRendererIn) { this.entityRenderer = entityRendererIn; }

    public IGeoRenderer<T> getRenderer() { return entityRenderer; }

    protected ResourceLocation getEntityTexture(T entity) { return entityRenderer.getTextureLocation(entity); }

    public abstract void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing,
                                float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch);
}
