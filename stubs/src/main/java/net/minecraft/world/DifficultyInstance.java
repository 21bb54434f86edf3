// Stand-in for the game API: how hard the game is at a place and time (difficulty plus local growth).
package net.minecraft.world;

public class DifficultyInstance {
    private final int base;
    private final float effectiveDifficulty;

    public DifficultyInstance(int base, long dayTime, long inhabitedTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = calculate(base, dayTime, inhabitedTime, moonBrightness);
    }
    public int getDifficulty() { return base; }
    public float getEffectiveDifficulty() { return effectiveDifficulty; }
    public boolean isHard() { return effectiveDifficulty >= 3.0F; }
    public boolean isHarderThan(float f) { return effectiveDifficulty > f; }
    public float getSpecialMultiplier() {
        if (effectiveDifficulty < 2.0F) return 0.0F;
        return effectiveDifficulty > 4.0F ? 1.0F : (effectiveDifficulty - 2.0F) / 2.0F;
    }

    private static float calculate(int base, long dayTime, long inhabitedTime, float moon) {
        if (base == 0) return 0.0F;
        boolean hard = base == 3;
        float f = 0.75F;
        float days = Math.max(0.0F, Math.min(1.0F, ((float) dayTime - 72000.0F) / 1440000.0F)) * 0.25F;
        f += days;
        float local = Math.max(0.0F, Math.min(1.0F, inhabitedTime / 3600000.0F)) * (hard ? 1.0F : 0.75F);
        local += Math.max(0.0F, Math.min(days, moon * 0.25F));
        if (base == 1) local *= 0.5F;
        f += local;
        return base * f;
    }
}
