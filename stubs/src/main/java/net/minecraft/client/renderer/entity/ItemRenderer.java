// Stand-in for the game API: draws items as one flat textured quad (a mod's item with the layer0 texture of its item model) and records which item was drawn where.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ClasspathResources;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.slf4j.LoggerFactory;

public class ItemRenderer {
    public record GuiItem(ItemStack stack, int x, int y) {}

    private static final ResourceLocation MISSING = new ResourceLocation("minecraft", "textures/misc/unknown_item.png");
    private static final Map<ResourceLocation, ResourceLocation> MODEL_TEXTURES = new ConcurrentHashMap<>();
    private final List<GuiItem> guiItems = new ArrayList<>();

    public void m_174269_(ItemStack stack, ItemTransforms.TransformType type, int light, int overlay, PoseStack pose,
                          MultiBufferSource buffer, int seed) {
        // The seed is dropped in this stub; the game passes it on when drawing the model.
        renderStatic(null, stack, type, pose, buffer, light, overlay);
    }

    public void renderStatic(Entity entity, ItemStack stack, ItemTransforms.TransformType type, PoseStack pose,
                             MultiBufferSource buffer, int light, int overlay) {
        if (stack == null || stack.m_41619_()) return;
        pose.m_85836_();
        pose.m_85837_(-0.5, -0.5, -0.5);
        Matrix4f m = pose.m_85850_().m_85861_();
        Matrix3f n = pose.m_85850_().normal();
        VertexConsumer vc = buffer.m_6299_(RenderType.entityCutout(textureOf(stack)));
        float[][] corners = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        for (float[] c : corners)
            vc.m_85982_(m, c[0], c[1], 0.5F).m_6122_(255, 255, 255, 255).uv(c[0], 1 - c[1]).m_86008_(overlay).light(light)
                    .m_85977_(n, 0, 0, 1).m_5752_();
        pose.m_85849_();
        if (buffer instanceof MultiBufferSource.BufferSource rec) rec.recordItem(stack, type, pose.m_85850_().m_85861_(), light, overlay, entity);
    }

    /**
     * The game draws the item into the GUI; this stub draws nothing and only records a copy of the
     * stack at its transformed, rounded position.
     */
    public void renderGuiItem(PoseStack pose, ItemStack stack, int x, int y) {
        if (stack == null || stack.m_41619_()) return;
        float[] p = pose.m_85850_().m_85861_().transform(x, y, 0);
        guiItems.add(new GuiItem(stack.m_41777_(), Math.round(p[0]), Math.round(p[1])));
    }

    public List<GuiItem> guiItems() { return guiItems; }

    public static ResourceLocation textureOf(ItemStack stack) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (key == null) return MISSING;
        if (key.getNamespace().equals("minecraft")) return new ResourceLocation("minecraft", "textures/item/" + key.getPath() + ".png");
        return MODEL_TEXTURES.computeIfAbsent(key, ItemRenderer::modelTexture);
    }

    // A mod's item is drawn with the layer0 texture of assets/<ns>/models/item/<path>.json; without one it is drawn as missing, logged once.
    private static ResourceLocation modelTexture(ResourceLocation key) {
        String model = "assets/" + key.getNamespace() + "/models/item/" + key.getPath() + ".json";
        try (InputStream in = ClasspathResources.loader().getResourceAsStream(model)) {
            if (in == null) throw new IllegalStateException(model + " is not on the classpath");
            String layer0 = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("textures").get("layer0").getAsString();
            ResourceLocation tex = new ResourceLocation(layer0);
            return new ResourceLocation(tex.getNamespace(), "textures/" + tex.getPath() + ".png");
        } catch (Exception e) {
            LoggerFactory.getLogger(ItemRenderer.class).warn("Unable to load item model {}: {}", key, e.toString());
            return MISSING;
        }
    }

}
