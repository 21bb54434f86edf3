// Stand-in for the game API: an NBT value (compound, list, string, numbers, int array) with binary read/write.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_BYTE_ARRAY = 7, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_LONG_ARRAY = 12, TAG_ANY_NUMERIC = 99;

    byte m_7060_();

    Tag m_6426_();

    default String m_7916_() { return toString(); }

    void write(DataOutput out) throws IOException;

    static Tag read(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tree too deep");
        switch (type) {
            case TAG_BYTE: return ByteTag.m_128266_(in.readByte());
            case TAG_SHORT: return ShortTag.m_129258_(in.readShort());
            case TAG_INT: return IntTag.m_128679_(in.readInt());
            case TAG_LONG: return LongTag.m_128882_(in.readLong());
            case TAG_FLOAT: return FloatTag.m_128566_(in.readFloat());
            case TAG_DOUBLE: return DoubleTag.m_128500_(in.readDouble());
            case TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case TAG_INT_ARRAY: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new IntArrayTag(a); }
            case TAG_LIST: {
                byte et = in.readByte(); int n = in.readInt(); ListTag l = new ListTag();
                for (int i = 0; i < n; i++) l.add(read(et, in, depth + 1));
                return l;
            }
            case TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                for (byte t; (t = in.readByte()) != TAG_END; ) { String k = in.readUTF(); c.m_128365_(k, read(t, in, depth + 1)); }
                return c;
            }
            // Byte arrays and long arrays end here and throw, though the game reads them; the game
            // also caps the total bytes read, which this stub does not.
            default: throw new IOException("Unknown NBT type " + type);
        }
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
