// Stand-in for the game API: a 4x4 float matrix (position matrix of a pose).
package com.mojang.math;

public class Matrix4f {
    public float m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33;

    public Matrix4f() {}
    public Matrix4f(Matrix4f o) { set(o.values()); }
    public Matrix4f(Quaternion q) {
        Matrix3f r = new Matrix3f(q);
        m00 = r.m00; m01 = r.m01; m02 = r.m02; m10 = r.m10; m11 = r.m11; m12 = r.m12; m20 = r.m20; m21 = r.m21; m22 = r.m22;
        m33 = 1;
    }

    public static Matrix4f createScaleMatrix(float x, float y, float z) {
        Matrix4f m = new Matrix4f();
        m.m00 = x; m.m11 = y; m.m22 = z; m.m33 = 1;
        return m;
    }
    public static Matrix4f createTranslateMatrix(float x, float y, float z) {
        Matrix4f m = new Matrix4f();
        m.setIdentity();
        m.m03 = x; m.m13 = y; m.m23 = z;
        return m;
    }

    public void setIdentity() { set(new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}); }

    public void multiply(Matrix4f o) {
        float[] a = values(), b = o.values(), c = new float[16];
        for (int r = 0; r < 4; r++) for (int col = 0; col < 4; col++)
            c[r * 4 + col] = a[r * 4] * b[col] + a[r * 4 + 1] * b[4 + col] + a[r * 4 + 2] * b[8 + col] + a[r * 4 + 3] * b[12 + col];
        set(c);
    }
    public void multiply(Quaternion q) { multiply(new Matrix4f(q)); }
    public void multiplyWithTranslation(float x, float y, float z) { multiply(createTranslateMatrix(x, y, z)); }

    public float[] transform(float x, float y, float z) {
        return new float[]{m00 * x + m01 * y + m02 * z + m03, m10 * x + m11 * y + m12 * z + m13, m20 * x + m21 * y + m22 * z + m23};
    }

    public float[] values() { return new float[]{m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33}; }
    private void set(float[] v) {
        m00 = v[0]; m01 = v[1]; m02 = v[2]; m03 = v[3]; m10 = v[4]; m11 = v[5]; m12 = v[6]; m13 = v[7];
        m20 = v[8]; m21 = v[9]; m22 = v[10]; m23 = v[11]; m30 = v[12]; m31 = v[13]; m32 = v[14]; m33 = v[15];
    }
    public Matrix4f copy() { return new Matrix4f(this); }
    @Override public boolean equals(Object o) { return o instanceof Matrix4f m && java.util.Arrays.equals(values(), m.values()); }
    @Override public int hashCode() { return java.util.Arrays.hashCode(values()); }
    @Override public String toString() { return "Matrix4f" + java.util.Arrays.toString(values()); }
}
