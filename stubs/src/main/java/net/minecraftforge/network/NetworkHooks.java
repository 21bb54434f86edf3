// Stand-in for the game API: Forge's network hooks. Server and client live in one process here, so each "packet" is
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.UUID;
import java.util.function.Consumer;

public class NetworkHooks {
    public record SpawnEntityPacket(ResourceLocation type, int id, UUID uuid, double x, double y, double z, float yRot, float xRot,
                                    double dx, double dy, double dz) implements Packet<Level> {
        @Override
        public void write(FriendlyByteBuf buf) {
            buf.writeUtf(type.toString()).writeVarInt(id).m_130077_(uuid);
            buf.writeDouble(x).writeDouble(y).writeDouble(z).writeFloat(yRot).writeFloat(xRot).writeDouble(dx).writeDouble(dy).writeDouble(dz);
        }

        public static SpawnEntityPacket read(FriendlyByteBuf buf) {
            return new SpawnEntityPacket(new ResourceLocation(buf.readUtf()), buf.readVarInt(), buf.readUUID(), buf.readDouble(), buf.readDouble(),
                    buf.readDouble(), buf.readFloat(), buf.readFloat(), buf.readDouble(), buf.readDouble(), buf.readDouble());
        }

        @Override
        public void handle(Level level) {
            if (level.m_6815_(id) != null) return;
            EntityType<?> t = ForgeRegistries.ENTITY_TYPES.getValue(type);
            Entity e = t == null ? null : t.m_20615_(level);
            if (e == null) return;
            e.setId(id);
            e.setUUID(uuid);
            e.m_7678_(x, y, z, yRot, xRot);
            e.m_20334_(dx, dy, dz);
            level.m_7967_(e);
        }
    }

    /**
     * Forge's spawn packet also carries extra data from entities that implement
     * IEntityAdditionalSpawnData. This record writes only the type, id, UUID, position, rotation
     * and motion.
     */
    public static Packet<?> getEntitySpawningPacket(Entity entity) {
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (type == null) throw new IllegalStateException("Entity type of " + entity + " is not registered");
        var motion = entity.m_20184_();
        return new SpawnEntityPacket(type, entity.m_19879_(), entity.m_20148_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                entity.m_146908_(), entity.m_146909_(), motion.f_82479_, motion.f_82480_, motion.f_82481_);
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) { openScreen(player, containerSupplier, buf -> { }); }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) { openScreen(player, containerSupplier, buf -> buf.m_130064_(pos)); }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_19853_.f_46443_) return;
        if (player.f_36096_ != player.f_36095_) player.m_6915_();
        int windowId = player.nextContainerCounter();
        FriendlyByteBuf extra = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extra);
        if (extra.readableBytes() > 32600) throw new IllegalArgumentException("Invalid PacketBuffer for openGui, found " + extra.readableBytes() + " bytes");
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        MenuType<?> type = menu.getType();
        if (type == null) throw new IllegalStateException("Menu " + menu + " has no MenuType");
        // The menu is only assigned here. Unlike Forge, this does not call initMenu, which sets up
        // slot syncing, and does not post PlayerContainerEvent.Open.
        player.f_36096_ = menu;
        Component title = containerSupplier.m_5446_();
        byte[] bytes = new byte[extra.readableBytes()];
        extra.unwrap().getBytes(extra.readerIndex(), bytes);
        Minecraft mc = Minecraft.m_91087_();
        // With no client player, the server-side menu stays assigned and no screen opens. Forge
        // sends the open packet either way.
        if (mc == null || mc.f_91074_ == null) return;
        Player clientPlayer = mc.f_91074_;
        AbstractContainerMenu clientMenu = type.create(windowId, clientPlayer.m_150109_(), new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes)));
        MenuScreens.open(type, clientMenu, clientPlayer.m_150109_(), title);
    }
}
