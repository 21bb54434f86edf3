// Stand-in for the game API: a stack of transforms (position and normal matrices).
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;
import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        Matrix4f m = new Matrix4f();
        m.setIdentity();
        Matrix3f n = new Matrix3f();
        n.setIdentity();
        poses.add(new Pose(m, n));
    }

    public void m_85837_(double x, double y, double z) {
        poses.getLast().pose.multiplyWithTranslation((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose p = poses.getLast();
        p.pose.multiply(Matrix4f.createScaleMatrix(x, y, z));
        if (x == y && y == z) {
            if (x > 0) return;
            p.normal.mul(-1);
            return;
        }
        float ix = 1 / x, iy = 1 / y, iz = 1 / z;
        float k = (float) Math.cbrt(ix * iy * iz);
        p.normal.mul(Matrix3f.createScaleMatrix(k * ix, k * iy, k * iz));
    }

    public void m_85845_(Quaternion q) {
        Pose p = poses.getLast();
        p.pose.multiply(q);
        p.normal.mul(q);
    }

    public void m_85836_() {
        Pose p = poses.getLast();
        poses.addLast(new Pose(p.pose.copy(), p.normal.copy()));
    }

    public void m_85849_() {
        // Popping the last pose throws here; the game's stack just removes it and is left empty.
        if (poses.size() == 1) throw new IllegalStateException("Pose stack underflow");
        poses.removeLast();
    }

    public Pose m_85850_() { return poses.getLast(); }

    public boolean clear() { return poses.size() == 1; }
    public int depth() { return poses.size(); }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

        public Matrix4f m_85861_() { return pose; }
        public Matrix3f normal() { return normal; }
        public Matrix3f m_85864_() { return normal; }
    }
}
