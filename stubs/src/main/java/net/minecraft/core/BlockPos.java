// Stand-in for the game API: an integer block position, with a mutable variant.
package net.minecraft.core;

import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
    public BlockPos(Vec3i v) { this(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
    public BlockPos(Position p) { this(p.m_7096_(), p.m_7098_(), p.m_7094_()); }

    public static BlockPos containing(double x, double y, double z) { return new BlockPos(x, y, z); }

    @Override public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }
    @Override public BlockPos m_7494_() { return m_7918_(0, 1, 0); }
    @Override public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
    public BlockPos above(int n) { return m_7918_(0, n, 0); }
    public BlockPos below(int n) { return m_7918_(0, -n, 0); }
    public BlockPos relative(Direction d) { return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }
    public BlockPos relative(Direction d, int n) { return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n); }
    public BlockPos offset(Vec3i v) { return m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
    public BlockPos m_121996_(Vec3i v) { return m_7918_(-v.m_123341_(), -v.m_123342_(), -v.m_123343_()); }
    public BlockPos.MutableBlockPos m_122032_() { return new MutableBlockPos(m_123341_(), m_123342_(), m_123343_()); }
    public BlockPos m_7949_() { return this; }
    public long asLong() { return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12 | ((long) m_123342_() & 0xFFFL); }

    /**
     * Unlike the game, whose iterable lazily yields one reused mutable position, this stub builds
     * a list of separate immutable positions up front, so keeping an element needs no copy here
     * but does in the game.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        java.util.List<BlockPos> out = new java.util.ArrayList<>();
        for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++)
            for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++)
                for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++)
                    out.add(new BlockPos(x, y, z));
        return out;
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
        public MutableBlockPos(double x, double y, double z) { super(x, y, z); }

        public MutableBlockPos set(int x, int y, int z) { setX(x); setY(y); setZ(z); return this; }
        public MutableBlockPos set(double x, double y, double z) { return set(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
        public MutableBlockPos m_122190_(Vec3i v) { return set(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
        public MutableBlockPos m_122173_(Direction d) { return m_122184_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }
        public MutableBlockPos m_122184_(int dx, int dy, int dz) { return set(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz); }
        @Override public BlockPos m_7949_() { return new BlockPos(this); }
        @Override public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz); }
    }
}
