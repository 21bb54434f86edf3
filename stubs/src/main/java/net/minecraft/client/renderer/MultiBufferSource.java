// Stand-in for the game API: hands out a vertex buffer per render type; BufferSource records them for read-back.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public record DrawnItem(ItemStack stack, ItemTransforms.TransformType transform, float x, float y, float z,
                                int light, int overlay, Entity entity) {}
        public record DrawnText(String text, float x, float y, float z, int color, int light) {}

        public record Batch(RenderType type, List<BufferBuilder.Vertex> vertices) {}

        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
        private final List<Batch> batches = new ArrayList<>();
        private final List<DrawnItem> items = new ArrayList<>();
        private final List<DrawnText> texts = new ArrayList<>();

        /**
         * Each render type gets its own builder, open until m_109911_. The game's immediate source
         * shares one builder among unfixed types and ends the previous batch when the type
         * changes.
         */
        @Override public VertexConsumer m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> {
                BufferBuilder b = new BufferBuilder();
                b.m_166779_(t.mode(), t.format());
                return b;
            });
        }

        public void recordItem(ItemStack stack, ItemTransforms.TransformType transform, Matrix4f pose, int light, int overlay, Entity entity) {
            float[] p = pose.transform(0, 0, 0);
            items.add(new DrawnItem(stack.m_41777_(), transform, p[0], p[1], p[2], light, overlay, entity));
        }

        public void recordText(String text, Matrix4f pose, float x, float y, int color, int light) {
            float[] p = pose.transform(x, y, 0);
            texts.add(new DrawnText(text, p[0], p[1], p[2], color, light));
        }

        public void m_109911_() {
            // Ended buffers are kept as batches for read-back; the game's source draws them and
            // keeps nothing.
            buffers.forEach((type, b) -> batches.add(new Batch(type, b.end())));
            buffers.clear();
        }

        public void clear() { buffers.clear(); batches.clear(); items.clear(); texts.clear(); }

        public List<Batch> batches() {
            List<Batch> all = new ArrayList<>(batches);
            buffers.forEach((type, b) -> all.add(new Batch(type, b.vertices())));
            return all;
        }
        public Set<RenderType> renderTypes() {
            Set<RenderType> types = new java.util.LinkedHashSet<>();
            batches().forEach(b -> types.add(b.type()));
            return types;
        }
        public List<BufferBuilder.Vertex> vertices(RenderType type) {
            List<BufferBuilder.Vertex> all = new ArrayList<>();
            batches().stream().filter(b -> b.type().equals(type)).forEach(b -> all.addAll(b.vertices()));
            return all;
        }
        public List<BufferBuilder.Vertex> allVertices() {
            List<BufferBuilder.Vertex> all = new ArrayList<>();
            batches().forEach(b -> all.addAll(b.vertices()));
            return all;
        }
        public List<DrawnItem> items() { return items; }
        public List<DrawnText> texts() { return texts; }
        public boolean isEmpty() { return items.isEmpty() && texts.isEmpty() && allVertices().isEmpty(); }
    }
}
