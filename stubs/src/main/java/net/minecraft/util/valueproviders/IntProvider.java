// Stand-in for the game API: an int drawn from a distribution (constant or uniform).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int m_214085_(RandomSource random);
    public abstract int getMinValue();
    public abstract int getMaxValue();

    public static IntProvider constant(int v) {
        return new IntProvider() {
            public int m_214085_(RandomSource r) { return v; }
            public int getMinValue() { return v; }
            public int getMaxValue() { return v; }
        };
    }
    public static IntProvider uniform(int min, int max) {
        return new IntProvider() {
            public int m_214085_(RandomSource r) { return min + r.m_188503_(max - min + 1); }
            public int getMinValue() { return min; }
            public int getMaxValue() { return max; }
        };
    }
}
