// Stand-in for the game API: what eating an item gives (nutrition, saturation) and whether it can be eaten when full.
package net.minecraft.world.food;

/**
 * Holds no status effects, unlike the game's food properties, which can list effects applied on
 * eating, each with a chance.
 */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean alwaysEat, meat, fast;

    private FoodProperties(int nutrition, float saturationModifier, boolean alwaysEat, boolean meat, boolean fast) {
        this.nutrition = nutrition; this.saturationModifier = saturationModifier; this.alwaysEat = alwaysEat; this.meat = meat; this.fast = fast;
    }

    public int m_38744_() { return nutrition; }
    public float getSaturationModifier() { return saturationModifier; }
    public boolean canAlwaysEat() { return alwaysEat; }
    public boolean isMeat() { return meat; }
    public boolean isFastFood() { return fast; }

    public static class Builder {
        private int nutrition;
        private float saturation;
        private boolean alwaysEat, meat, fast;

        public Builder m_38760_(int n) { nutrition = n; return this; }
        public Builder m_38758_(float s) { saturation = s; return this; }
        public Builder m_38765_() { alwaysEat = true; return this; }
        public Builder meat() { meat = true; return this; }
        public Builder fast() { fast = true; return this; }
        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturation, alwaysEat, meat, fast); }
    }
}
