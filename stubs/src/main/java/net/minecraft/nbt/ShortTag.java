// Stand-in for the game API: an NBT short value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    private final short data;
    private ShortTag(short data) { this.data = data; }
    /**
     * Always a new object; the game caches tags from -128 to 1024.
     */
    public static ShortTag m_129258_(short data) { return new ShortTag(data); }
    @Override public Short getAsNumber() { return data; }
    @Override public byte m_7060_() { return TAG_SHORT; }
    @Override public void write(DataOutput out) throws IOException { out.writeShort(data); }
    @Override protected String suffix() { return "s"; }
}
