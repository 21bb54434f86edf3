// Stand-in for the game API: an NBT byte value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte data;
    private ByteTag(byte data) { this.data = data; }
    /**
     * New tag per call; the game reuses cached instances.
     */
    public static ByteTag m_128266_(byte data) { return new ByteTag(data); }
    @Override public Byte getAsNumber() { return data; }
    @Override public byte m_7060_() { return TAG_BYTE; }
    @Override public void write(DataOutput out) throws IOException { out.writeByte(data); }
    @Override protected String suffix() { return "b"; }
}
