// Stand-in for the game API: the client: the level and player it shows, the open screen, and frames drawn into a recording buffer.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    public record Frame(MultiBufferSource.BufferSource buffers, List<Entity> entities, List<BlockEntity> blockEntities, List<Tesselator.Draw> draws) {}
    public record ScreenFrame(Screen screen, List<Font.Text> texts, List<Tesselator.Draw> draws, List<ItemRenderer.GuiItem> items,
                              MultiBufferSource.BufferSource buffers) {}

    private static Minecraft instance;
    public ClientLevel f_91073_;
    public Player f_91074_;
    public Screen f_91080_;
    public final Font font = new Font();
    /**
     * Fixed here, where the game reads the scaled size from its window.
     */
    public final int width = 427, height = 240; // the GUI-scaled window
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer(itemRenderer);
    private final GameRenderer gameRenderer = new GameRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, itemInHandRenderer, font);
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(font, entityRenderDispatcher, itemRenderer);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private boolean renderersMade;
    private Frame lastFrame;
    private int framesDrawn;

    public Minecraft(ClientLevel level, Player player) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        instance = this;
        if (level != null && player != null) setupCamera(0);
    }

    private Camera setupCamera(float partialTick) {
        Camera camera = gameRenderer.getMainCamera();
        camera.setup(f_91073_, f_91074_, partialTick);
        entityRenderDispatcher.prepare(f_91073_, camera);
        blockEntityRenderDispatcher.prepare(camera);
        return camera;
    }

    public static Minecraft m_91087_() { return instance; }

    /**
     * A null screen just closes the current one; the game instead opens its title screen when
     * there is no level, or the death screen when the player is dead.
     */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.removed();
        f_91080_ = screen;
        if (screen != null) screen.init(this, width, height);
    }

    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public ItemInHandRenderer getItemInHandRenderer() { return itemInHandRenderer; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
    public GameRenderer getGameRenderer() { return gameRenderer; }
    public RenderBuffers m_91269_() { return renderBuffers; }

    public void reloadRenderers() {
        entityRenderDispatcher.createRenderers();
        blockEntityRenderDispatcher.createRenderers();
        renderersMade = true;
    }

    public Frame renderFrame(float partialTick) {
        if (f_91073_ == null || f_91074_ == null) throw new IllegalStateException("No level or player to draw");
        if (!renderersMade) reloadRenderers();
        Camera camera = setupCamera(partialTick);
        Tesselator.m_85913_().clearDraws();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack pose = new PoseStack();
        Vec3 cam = camera.getPosition();
        List<Entity> entities = new ArrayList<>();
        for (Entity e : new ArrayList<>(f_91073_.getAllEntities())) {
            if (e == camera.m_90592_() || e.m_213877_()) continue;
            entityRenderDispatcher.m_114384_(e, e.m_20185_() - cam.f_82479_, e.m_20186_() - cam.f_82480_, e.m_20189_() - cam.f_82481_,
                    e.m_146908_(), partialTick, pose, buffers, entityRenderDispatcher.getPackedLightCoords(e, partialTick));
            checkPoseStack(pose, e);
            entities.add(e);
        }
        List<BlockEntity> blockEntities = new ArrayList<>();
        for (BlockEntity be : new ArrayList<>(f_91073_.getAllBlockEntities())) {
            if (blockEntityRenderDispatcher.render(be, partialTick, pose, buffers)) blockEntities.add(be);
            checkPoseStack(pose, be);
        }
        framesDrawn++;
        return lastFrame = new Frame(buffers, entities, blockEntities, List.copyOf(Tesselator.m_85913_().draws()));
    }

    private static void checkPoseStack(PoseStack pose, Object drawn) {
        if (!pose.clear()) throw new IllegalStateException("Pose stack not empty after drawing " + drawn);
    }

    public Frame lastFrame() { return lastFrame; }
    public int framesDrawn() { return framesDrawn; }

    public ScreenFrame renderScreen(int mouseX, int mouseY, float partialTick) {
        if (f_91080_ == null) return null;
        if (!renderersMade) reloadRenderers();
        if (f_91073_ != null && f_91074_ != null) setupCamera(partialTick);
        font.clearDrawn();
        itemRenderer.guiItems().clear();
        Tesselator.m_85913_().clearDraws();
        MultiBufferSource.BufferSource guiBuffers = renderBuffers.m_110104_();
        guiBuffers.clear();
        PoseStack pose = new PoseStack();
        f_91080_.m_6305_(pose, mouseX, mouseY, partialTick);
        checkPoseStack(pose, f_91080_);
        return new ScreenFrame(f_91080_, List.copyOf(font.drawn()), List.copyOf(Tesselator.m_85913_().draws()),
                List.copyOf(itemRenderer.guiItems()), guiBuffers);
    }
}
