// Stand-in for the game API: a 3x3 float matrix (normal matrix of a pose).
package com.mojang.math;

public class Matrix3f {
    public float m00, m01, m02, m10, m11, m12, m20, m21, m22;

    public Matrix3f() {}
    public Matrix3f(Matrix3f o) {
        m00 = o.m00; m01 = o.m01; m02 = o.m02; m10 = o.m10; m11 = o.m11; m12 = o.m12; m20 = o.m20; m21 = o.m21; m22 = o.m22;
    }
    public Matrix3f(Quaternion q) {
        float i = q.i(), j = q.j(), k = q.k(), r = q.r();
        m00 = 1 - 2 * (j * j + k * k); m01 = 2 * (i * j - k * r); m02 = 2 * (i * k + j * r);
        m10 = 2 * (i * j + k * r); m11 = 1 - 2 * (i * i + k * k); m12 = 2 * (j * k - i * r);
        m20 = 2 * (i * k - j * r); m21 = 2 * (j * k + i * r); m22 = 1 - 2 * (i * i + j * j);
    }

    public static Matrix3f createScaleMatrix(float x, float y, float z) {
        Matrix3f m = new Matrix3f();
        m.m00 = x; m.m11 = y; m.m22 = z;
        return m;
    }

    public void setIdentity() { m00 = m11 = m22 = 1; m01 = m02 = m10 = m12 = m20 = m21 = 0; }

    public void mul(Matrix3f o) {
        float[] a = values(), b = o.values(), c = new float[9];
        for (int r = 0; r < 3; r++) for (int col = 0; col < 3; col++)
            c[r * 3 + col] = a[r * 3] * b[col] + a[r * 3 + 1] * b[3 + col] + a[r * 3 + 2] * b[6 + col];
        m00 = c[0]; m01 = c[1]; m02 = c[2]; m10 = c[3]; m11 = c[4]; m12 = c[5]; m20 = c[6]; m21 = c[7]; m22 = c[8];
    }
    public void mul(Quaternion q) { mul(new Matrix3f(q)); }
    public void mul(float f) { m00 *= f; m01 *= f; m02 *= f; m10 *= f; m11 *= f; m12 *= f; m20 *= f; m21 *= f; m22 *= f; }

    public float determinant() {
        return m00 * (m11 * m22 - m12 * m21) - m01 * (m10 * m22 - m12 * m20) + m02 * (m10 * m21 - m11 * m20);
    }

    public float[] values() { return new float[]{m00, m01, m02, m10, m11, m12, m20, m21, m22}; }
    public Matrix3f copy() { return new Matrix3f(this); }
    @Override public boolean equals(Object o) { return o instanceof Matrix3f m && java.util.Arrays.equals(values(), m.values()); }
    @Override public int hashCode() { return java.util.Arrays.hashCode(values()); }
    @Override public String toString() { return "Matrix3f" + java.util.Arrays.toString(values()); }
}
