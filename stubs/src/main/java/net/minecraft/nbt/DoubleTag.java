// Stand-in for the game API: an NBT double value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double data;
    private DoubleTag(double data) { this.data = data; }
    /**
     * New tag per call; the game shares one zero instance.
     */
    public static DoubleTag m_128500_(double data) { return new DoubleTag(data); }
    @Override public Double getAsNumber() { return data; }
    @Override public byte m_7060_() { return TAG_DOUBLE; }
    @Override public void write(DataOutput out) throws IOException { out.writeDouble(data); }
    @Override protected String suffix() { return "d"; }
}
