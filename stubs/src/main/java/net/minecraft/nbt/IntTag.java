// Stand-in for the game API: an NBT int value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int data;
    private IntTag(int data) { this.data = data; }
    /**
     * New tag per call; the game caches small values.
     */
    public static IntTag m_128679_(int data) { return new IntTag(data); }
    @Override public Integer getAsNumber() { return data; }
    @Override public byte m_7060_() { return TAG_INT; }
    @Override public void write(DataOutput out) throws IOException { out.writeInt(data); }
    @Override protected String suffix() { return ""; }
}
