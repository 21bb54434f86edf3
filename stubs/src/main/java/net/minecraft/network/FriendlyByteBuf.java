// Stand-in for the game API: the game's packet buffer, a netty ByteBuf with writers/readers for game values.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public ByteBuf unwrap() { return source; }

    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
    public long readLong() { return source.readLong(); }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public double readDouble() { return source.readDouble(); }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }
    public byte readByte() { return source.readByte(); }
    public FriendlyByteBuf writeShort(int v) { source.writeShort(v); return this; }
    public short readShort() { return source.readShort(); }
    public FriendlyByteBuf writeBytes(byte[] b) { source.writeBytes(b); return this; }
    public byte[] readBytes(int n) { byte[] b = new byte[n]; source.readBytes(b); return b; }
    public int readableBytes() { return source.readableBytes(); }
    public int readerIndex() { return source.readerIndex(); }
    public FriendlyByteBuf readerIndex(int i) { source.readerIndex(i); return this; }

    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & ~0x7F) != 0) { source.writeByte(v & 0x7F | 0x80); v >>>= 7; }
        source.writeByte(v);
        return this;
    }

    public int readVarInt() {
        int v = 0, shift = 0;
        byte b;
        do {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            b = source.readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }

    public FriendlyByteBuf writeUtf(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(b.length);
        source.writeBytes(b);
        return this;
    }

    /**
     * No length cap is checked here; the game's reader throws when the string is longer than its
     * maximum of 32767 characters.
     */
    public String readUtf() { return new String(readBytes(readVarInt()), StandardCharsets.UTF_8); }

    public FriendlyByteBuf m_130077_(UUID id) { source.writeLong(id.getMostSignificantBits()); source.writeLong(id.getLeastSignificantBits()); return this; }
    public UUID readUUID() { return new UUID(source.readLong(), source.readLong()); }

    /**
     * Writes three ints, 12 bytes; the game packs a block position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) { source.writeInt(pos.m_123341_()); source.writeInt(pos.m_123342_()); source.writeInt(pos.m_123343_()); return this; }
    public BlockPos m_130135_() { return new BlockPos(source.readInt(), source.readInt(), source.readInt()); }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString()); }
    public ResourceLocation readResourceLocation() { return new ResourceLocation(readUtf()); }

    public <E extends Enum<E>> FriendlyByteBuf writeEnum(E e) { return writeVarInt(e.ordinal()); }
    public <E extends Enum<E>> E readEnum(Class<E> type) { return type.getEnumConstants()[readVarInt()]; }

    public FriendlyByteBuf writeComponent(Component c) { return writeUtf(Component.Serializer.toJson(c)); }
    public Component readComponent() { return Component.Serializer.m_130701_(readUtf()); }

    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        if (tag == null) { source.writeByte(Tag.TAG_END); return this; }
        try (ByteBufOutputStream out = new ByteBufOutputStream(source)) {
            out.writeByte(Tag.TAG_COMPOUND);
            out.writeUTF("");
            tag.write(out);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    /**
     * Reads with no byte budget beyond the depth check in Tag.read; the game reads network NBT
     * through an accounter that caps the bytes used.
     */
    public CompoundTag readNbt() {
        try (ByteBufInputStream in = new ByteBufInputStream(source)) {
            byte type = in.readByte();
            if (type == Tag.TAG_END) return null;
            if (type != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a compound");
            in.readUTF();
            return (CompoundTag) Tag.read(type, in, 0);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * limitedTag is ignored and the stack's own tag is always sent; Forge may send a share tag
     * instead, and the game sends the item as a numeric registry id, not a name.
     */
    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
        if (stack.m_41619_()) { writeBoolean(false); return this; }
        writeBoolean(true);
        writeResourceLocation(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        writeByte(stack.m_41613_());
        writeNbt(stack.m_41783_());
        return this;
    }

    public FriendlyByteBuf writeItem(ItemStack stack) { return writeItemStack(stack, true); }

    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(readResourceLocation());
        ItemStack stack = new ItemStack(item, readByte());
        stack.m_41751_(readNbt());
        return stack;
    }
}
