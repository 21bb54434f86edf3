// Stand-in for the game API: the packet that tells a client an entity appeared (type, id, UUID, place, motion).
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ClientboundAddEntityPacket implements Packet<Level> {
    private final int id;
    private final UUID uuid;
    private final EntityType<?> type;
    private final double x, y, z, xa, ya, za;
    private final float yRot, xRot;

    public ClientboundAddEntityPacket(Entity e) {
        id = e.m_19879_(); uuid = e.m_20148_(); type = e.m_6095_();
        x = e.m_20185_(); y = e.m_20186_(); z = e.m_20189_();
        xa = e.m_20184_().f_82479_; ya = e.m_20184_().f_82480_; za = e.m_20184_().f_82481_;
        yRot = e.m_146908_(); xRot = e.m_146909_();
    }

    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public EntityType<?> getType() { return type; }

    @Override public void write(FriendlyByteBuf buf) {
        buf.writeVarInt(id);
        buf.m_130077_(uuid);
        buf.writeResourceLocation(ForgeRegistries.ENTITY_TYPES.getKey(type));
        // Motion goes out as full doubles and angles as floats; the game packs motion into scaled
        // shorts and each angle into one byte.
        buf.writeDouble(x); buf.writeDouble(y); buf.writeDouble(z);
        buf.writeDouble(xa); buf.writeDouble(ya); buf.writeDouble(za);
        buf.writeFloat(yRot); buf.writeFloat(xRot);
    }

    @Override public void handle(Level level) {
        if (level.m_6815_(id) != null) return;
        Entity e = type.m_20615_(level);
        if (e == null) return;
        e.setId(id);
        e.setUUID(uuid);
        e.m_7678_(x, y, z, yRot, xRot);
        e.m_20334_(xa, ya, za);
        level.m_7967_(e);
    }
}
