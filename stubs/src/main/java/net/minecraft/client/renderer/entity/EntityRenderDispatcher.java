// Stand-in for the game API: draws entities through the renderer registered for their type, seen from the camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Quaternion;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityRenderDispatcher {
    public Camera f_114358_;
    private Level level;
    private final ItemRenderer itemRenderer;
    private final ItemInHandRenderer itemInHandRenderer;
    private final Font font;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    public EntityRenderDispatcher(ItemRenderer itemRenderer, ItemInHandRenderer itemInHandRenderer, Font font) {
        this.itemRenderer = itemRenderer;
        this.itemInHandRenderer = itemInHandRenderer;
        this.font = font;
    }

    public void createRenderers() {
        renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(this, itemRenderer, itemInHandRenderer, font));
    }

    public void prepare(Level level, Camera camera) {
        this.level = level;
        this.f_114358_ = camera;
    }

    public Level getLevel() { return level; }

    public Quaternion m_114470_() { return f_114358_.rotation(); }

    public double distanceToSqr(Entity entity) {
        return entity.m_20275_(f_114358_.getPosition().f_82479_, f_114358_.getPosition().f_82480_, f_114358_.getPosition().f_82481_);
    }

    public boolean hasRenderer(Entity entity) { return renderers.containsKey(entity.m_6095_()); }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        EntityRenderer<? super T> r = (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
        if (r == null) throw new IllegalStateException("No entity renderer registered for " + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())
                + " (" + entity.getClass().getSimpleName() + ")");
        return r;
    }

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose,
                                          MultiBufferSource buffer, int light) {
        EntityRenderer<? super E> r = getRenderer(entity);
        pose.m_85836_();
        pose.m_85837_(x, y, z);
        r.m_7392_(entity, yaw, partialTick, pose, buffer, light);
        pose.m_85849_();
    }

    public <E extends Entity> int getPackedLightCoords(E entity, float partialTick) { return getRenderer(entity).getPackedLightCoords(entity, partialTick); }
}
