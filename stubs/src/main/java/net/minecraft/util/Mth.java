// Stand-in for the game API: small math helpers on floats, doubles and ints.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180f;
    public static final float RAD_TO_DEG = 180f / PI;

    private Mth() {}

    /**
     * Calls Math.sin directly, so results are exact; the game reads sine and cosine from a
     * precomputed lookup table, so its values differ slightly.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static int m_14040_(int v) { return Math.abs(v); }
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int floor(float v) { return (int) Math.floor(v); }
    public static int ceil(double v) { return (int) Math.ceil(v); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static float sqrt(float v) { return (float) Math.sqrt(v); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }

    public static float m_14177_(float deg) {
        float f = deg % 360f;
        if (f >= 180f) f -= 360f;
        if (f < -180f) f += 360f;
        return f;
    }
    public static double wrapDegrees(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }
    public static float degreesDifference(float a, float b) { return m_14177_(b - a); }

    public static float m_14094_(float current, float target, float max) {
        float d = degreesDifference(current, target);
        return target - clamp(d, -max, max);
    }
    public static float approachDegrees(float from, float to, float step) {
        float d = degreesDifference(from, to);
        return from + clamp(d, -step, step);
    }
}
