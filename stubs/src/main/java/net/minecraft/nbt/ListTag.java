// Stand-in for the game API: an NBT list of values of one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    private void accept(Tag t) {
        // Empty or end tags throw IllegalArgumentException here; the game throws
        // UnsupportedOperationException.
        if (t == null || t.m_7060_() == TAG_END) throw new IllegalArgumentException("cannot put an empty value in a list");
        if (type == TAG_END) type = t.m_7060_();
        else if (type != t.m_7060_()) throw new UnsupportedOperationException("list of type " + type + " cannot take type " + t.m_7060_());
    }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag t) { accept(t); return list.set(i, t); }
    @Override public void add(int i, Tag t) { accept(t); list.add(i, t); }
    @Override public Tag remove(int i) { Tag t = list.remove(i); if (list.isEmpty()) type = TAG_END; return t; }

    public int m_7264_() { return type; }

    public CompoundTag m_128728_(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public String m_128778_(int i) { return i >= 0 && i < size() ? get(i).m_7916_() : ""; }
    /**
     * Any numeric element is converted here; the game's getters give 0 unless the element is
     * exactly the matching type.
     */
    public int m_128763_(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsInt() : 0; }
    public double m_128772_(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsDouble() : 0; }
    public float m_128775_(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsFloat() : 0; }

    @Override public byte m_7060_() { return TAG_LIST; }
    @Override public ListTag m_6426_() { ListTag c = new ListTag(); for (Tag t : list) c.add(t.m_6426_()); return c; }
    @Override public void write(DataOutput out) throws IOException {
        out.writeByte(type); out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }
    @Override public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
    @Override public String toString() { return list.toString().replace(", ", ","); }
}
