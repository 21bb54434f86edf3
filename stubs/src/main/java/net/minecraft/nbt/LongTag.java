// Stand-in for the game API: an NBT long value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
    private final long data;
    private LongTag(long data) { this.data = data; }
    /**
     * Always a new object; the game caches tags from -128 to 1024.
     */
    public static LongTag m_128882_(long data) { return new LongTag(data); }
    @Override public Long getAsNumber() { return data; }
    @Override public byte m_7060_() { return TAG_LONG; }
    @Override public void write(DataOutput out) throws IOException { out.writeLong(data); }
    @Override protected String suffix() { return "L"; }
}
