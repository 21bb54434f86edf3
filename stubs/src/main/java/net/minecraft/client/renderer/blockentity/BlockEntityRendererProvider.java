// Stand-in for the game API: makes a block entity renderer from the client's rendering context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final ItemRenderer itemRenderer;
        private final Font font;

        public Context(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer, Font font) {
            this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemRenderer = itemRenderer;
            this.font = font;
        }

        public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
        public EntityRenderDispatcher getEntityRenderer() { return entityRenderDispatcher; }
        public ItemRenderer getItemRenderer() { return itemRenderer; }
        public Font getFont() { return font; }
    }
}
