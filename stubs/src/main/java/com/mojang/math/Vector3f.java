// Stand-in for the game API: a float 3-vector.
package com.mojang.math;

import net.minecraft.world.phys.Vec3;

public class Vector3f {
    public static final Vector3f XN = new Vector3f(-1, 0, 0), f_122223_ = new Vector3f(1, 0, 0);
    public static final Vector3f YN = new Vector3f(0, -1, 0), f_122225_ = new Vector3f(0, 1, 0);
    public static final Vector3f ZN = new Vector3f(0, 0, -1), f_122227_ = new Vector3f(0, 0, 1);
    private float x, y, z;

    public Vector3f() {}
    public Vector3f(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public Vector3f(Vec3 v) { this((float) v.f_82479_, (float) v.f_82480_, (float) v.f_82481_); }

    public float m_122239_() { return x; }
    public float m_122260_() { return y; }
    public float m_122269_() { return z; }

    public void set(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public void m_122251_(Quaternion q) {
        Quaternion t = new Quaternion(q);
        t.mul(new Quaternion(x, y, z, 0));
        Quaternion c = new Quaternion(q);
        c.conj();
        t.mul(c);
        set(t.i(), t.j(), t.k());
    }

    public void transform(Matrix3f m) {
        float nx = m.m00 * x + m.m01 * y + m.m02 * z, ny = m.m10 * x + m.m11 * y + m.m12 * z, nz = m.m20 * x + m.m21 * y + m.m22 * z;
        set(nx, ny, nz);
    }

    public boolean normalize() {
        float l = x * x + y * y + z * z;
        if (l < 1.0E-5F) return false;
        float f = (float) (1.0 / Math.sqrt(l));
        set(x * f, y * f, z * f);
        return true;
    }

    public Quaternion rotation(float radians) { return new Quaternion(this, radians, false); }
    public Quaternion m_122240_(float degrees) { return new Quaternion(this, degrees, true); }

    public Vector3f copy() { return new Vector3f(x, y, z); }
    /**
     * Components are compared with ==, so 0.0 equals -0.0 and NaN never matches; the game's vector
     * compares them with Float.compare.
     */
    @Override public boolean equals(Object o) { return o instanceof Vector3f v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return java.util.Arrays.hashCode(new float[]{x, y, z}); }
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
