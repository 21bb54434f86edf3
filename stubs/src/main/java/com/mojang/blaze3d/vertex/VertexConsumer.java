// Stand-in for the game API: something vertices are written into, one element call at a time.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

public interface VertexConsumer {
    VertexConsumer vertex(double x, double y, double z);
    VertexConsumer m_6122_(int r, int g, int b, int a);
    VertexConsumer uv(float u, float v);
    VertexConsumer overlay(int packedOverlay);
    VertexConsumer light(int packedLight);
    VertexConsumer normal(float x, float y, float z);
    void m_5752_();

    default VertexConsumer m_85982_(Matrix4f pose, float x, float y, float z) {
        float[] p = pose.transform(x, y, z);
        return vertex(p[0], p[1], p[2]);
    }

    default VertexConsumer m_85977_(Matrix3f normal, float x, float y, float z) {
        Vector3f v = new Vector3f(x, y, z);
        v.transform(normal);
        return normal(v.m_122239_(), v.m_122260_(), v.m_122269_());
    }

    default VertexConsumer m_86008_(int packedOverlay) { return overlay(packedOverlay); }

    default VertexConsumer color(float r, float g, float b, float a) {
        return m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255));
    }
}
