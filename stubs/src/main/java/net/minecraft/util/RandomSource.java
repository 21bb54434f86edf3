// Stand-in for the game API: a seedable random source backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_();
    int m_188503_(int bound);
    double m_188583_();
    double nextDouble();
    boolean nextBoolean();
    int nextInt();
    long nextLong();
    void setSeed(long seed);

    default int nextIntBetweenInclusive(int min, int max) { return min + m_188503_(max - min + 1); }
    default double triangle(double mid, double spread) { return mid + spread * (nextDouble() - nextDouble()); }

    static RandomSource create() { return new JavaRandom(new Random()); }
    static RandomSource create(long seed) { return new JavaRandom(new Random(seed)); }

    final class JavaRandom implements RandomSource {
        private final Random r;
        JavaRandom(Random r) { this.r = r; }
        @Override public float m_188501_() { return r.nextFloat(); }
        @Override public int m_188503_(int bound) { return r.nextInt(bound); }
        @Override public double m_188583_() { return r.nextGaussian(); }
        @Override public double nextDouble() { return r.nextDouble(); }
        @Override public boolean nextBoolean() { return r.nextBoolean(); }
        @Override public int nextInt() { return r.nextInt(); }
        @Override public long nextLong() { return r.nextLong(); }
        @Override public void setSeed(long seed) { r.setSeed(seed); }
    }
}
