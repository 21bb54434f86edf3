// Stand-in for the game API: a rotation quaternion (i, j, k, r).
package com.mojang.math;

public class Quaternion {
    public static final Quaternion ONE = new Quaternion(0, 0, 0, 1);
    private float i, j, k, r;

    public Quaternion(float i, float j, float k, float r) { this.i = i; this.j = j; this.k = k; this.r = r; }

    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        if (degrees) angle *= (float) (Math.PI / 180.0);
        float s = (float) Math.sin(angle / 2.0F);
        this.i = axis.m_122239_() * s; this.j = axis.m_122260_() * s; this.k = axis.m_122269_() * s;
        this.r = (float) Math.cos(angle / 2.0F);
    }

    public Quaternion(Quaternion q) { this(q.i, q.j, q.k, q.r); }

    public float i() { return i; }
    public float j() { return j; }
    public float k() { return k; }
    public float r() { return r; }

    public void mul(Quaternion q) {
        float ni = r * q.i + i * q.r + j * q.k - k * q.j;
        float nj = r * q.j - i * q.k + j * q.r + k * q.i;
        float nk = r * q.k + i * q.j - j * q.i + k * q.r;
        float nr = r * q.r - i * q.i - j * q.j - k * q.k;
        i = ni; j = nj; k = nk; r = nr;
    }

    public void set(float i, float j, float k, float r) { this.i = i; this.j = j; this.k = k; this.r = r; }

    public void conj() { i = -i; j = -j; k = -k; }

    public Quaternion copy() { return new Quaternion(this); }

    /**
     * Components are compared with ==, so 0.0 equals -0.0 and NaN equals nothing; the game's
     * quaternion uses Float.compare.
     */
    @Override public boolean equals(Object o) {
        return o instanceof Quaternion q && q.i == i && q.j == j && q.k == k && q.r == r;
    }
    @Override public int hashCode() { return java.util.Arrays.hashCode(new float[]{i, j, k, r}); }
    @Override public String toString() { return "Quaternion[" + r + " + " + i + "i + " + j + "j + " + k + "k]"; }
}
