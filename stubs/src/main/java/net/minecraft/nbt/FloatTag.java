// Stand-in for the game API: an NBT float value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float data;
    private FloatTag(float data) { this.data = data; }
    /**
     * New tag per call; the game shares one zero instance.
     */
    public static FloatTag m_128566_(float data) { return new FloatTag(data); }
    @Override public Float getAsNumber() { return data; }
    @Override public byte m_7060_() { return TAG_FLOAT; }
    @Override public void write(DataOutput out) throws IOException { out.writeFloat(data); }
    @Override protected String suffix() { return "f"; }
}
