// Stand-in for the game API: an immutable axis-aligned box.
package net.minecraft.world.phys;

import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;
    public final double f_82292_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
        f_82292_ = maxY;
    }
    public AABB(BlockPos p) { this(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1); }
    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }

    public static AABB m_82333_(Vec3 v) { return new AABB(v.f_82479_, v.f_82480_, v.f_82481_, v.f_82479_ + 1, v.f_82480_ + 1, v.f_82481_ + 1); }
    public static AABB ofSize(Vec3 c, double w, double h, double d) {
        return new AABB(c.f_82479_ - w / 2, c.f_82480_ - h / 2, c.f_82481_ - d / 2, c.f_82479_ + w / 2, c.f_82480_ + h / 2, c.f_82481_ + d / 2);
    }

    public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public AABB move(Vec3 v) { return move(v.f_82479_, v.f_82480_, v.f_82481_); }
    public AABB m_82338_(BlockPos p) { return move(p.m_123341_(), p.m_123342_(), p.m_123343_()); }
    public AABB m_82363_(double x, double y, double z) {
        return new AABB(x < 0 ? minX + x : minX, y < 0 ? minY + y : minY, z < 0 ? minZ + z : minZ,
                x > 0 ? maxX + x : maxX, y > 0 ? maxY + y : maxY, z > 0 ? maxZ + z : maxZ);
    }
    public AABB m_82369_(Vec3 v) { return m_82363_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public AABB m_82377_(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
    public AABB m_82400_(double d) { return m_82377_(d, d, d); }
    public AABB deflate(double d) { return m_82400_(-d); }
    public AABB minmax(AABB o) {
        return new AABB(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ), Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
    }
    public Vec3 m_82399_() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
    public double getXsize() { return maxX - minX; }
    public double getYsize() { return maxY - minY; }
    public double getZsize() { return maxZ - minZ; }
    public double getSize() { return (getXsize() + getYsize() + getZsize()) / 3; }

    public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) {
        return minX < x2 && maxX > x1 && minY < y2 && maxY > y1 && minZ < z2 && maxZ > z1;
    }
    public boolean intersects(AABB o) { return intersects(o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ); }
    public boolean contains(double x, double y, double z) { return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ; }
    public boolean contains(Vec3 v) { return contains(v.f_82479_, v.f_82480_, v.f_82481_); }

    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double t = clipFraction(from, to);
        // A start point inside the box gives that point here, as the fraction is 0, whereas the
        // game's clip gives empty when no face is crossed.
        return t < 0 ? Optional.empty() : Optional.of(from.m_82549_(to.m_82546_(from).m_82490_(t)));
    }
    public double clipFraction(Vec3 from, Vec3 to) {
        double[] r = slab(from, to);
        return r == null ? -1 : r[0];
    }
    public Direction clipFace(Vec3 from, Vec3 to) {
        double[] r = slab(from, to);
        if (r == null || r[1] < 0) return null;
        int axis = (int) r[1];
        double d = axis == 0 ? to.f_82479_ - from.f_82479_ : axis == 1 ? to.f_82480_ - from.f_82480_ : to.f_82481_ - from.f_82481_;
        return axis == 0 ? (d > 0 ? Direction.WEST : Direction.EAST) : axis == 1 ? (d > 0 ? Direction.DOWN : Direction.UP) : (d > 0 ? Direction.NORTH : Direction.SOUTH);
    }
    private double[] slab(Vec3 from, Vec3 to) {
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        double tmin = 0, tmax = 1; int axis = -1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-12) { if (o[i] < lo[i] || o[i] > hi[i]) return null; continue; }
            double t1 = (lo[i] - o[i]) / d[i], t2 = (hi[i] - o[i]) / d[i];
            if (t1 > t2) { double t = t1; t1 = t2; t2 = t; }
            if (t1 > tmin) { tmin = t1; axis = i; }
            tmax = Math.min(tmax, t2);
            if (tmin > tmax) return null;
        }
        return new double[]{tmin, axis};
    }

    public double collide(int axis, List<AABB> obstacles, double delta) {
        for (AABB b : obstacles) {
            if (Math.abs(delta) < 1e-7) return 0;
            boolean overlapOthers = switch (axis) {
                case 0 -> maxY > b.minY && minY < b.maxY && maxZ > b.minZ && minZ < b.maxZ;
                case 1 -> maxX > b.minX && minX < b.maxX && maxZ > b.minZ && minZ < b.maxZ;
                default -> maxX > b.minX && minX < b.maxX && maxY > b.minY && minY < b.maxY;
            };
            if (!overlapOthers) continue;
            double lo = axis == 0 ? minX : axis == 1 ? minY : minZ, hi = axis == 0 ? maxX : axis == 1 ? maxY : maxZ;
            double blo = axis == 0 ? b.minX : axis == 1 ? b.minY : b.minZ, bhi = axis == 0 ? b.maxX : axis == 1 ? b.maxY : b.maxZ;
            if (delta > 0 && hi <= blo + 1e-7) delta = Math.min(delta, blo - hi);
            else if (delta < 0 && lo >= bhi - 1e-7) delta = Math.max(delta, bhi - lo);
        }
        return delta;
    }

    @Override public boolean equals(Object o) {
        // Compares with ==, unlike the game's Double.compare, so 0.0 equals -0.0 here and a NaN
        // coordinate never matches.
        return this == o || o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
    }
    @Override public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
    @Override public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
