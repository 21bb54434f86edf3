// Stand-in for the game API: an attribute whose value is clamped to a range.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double min, max;
    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        if (min > max || defaultValue < min || defaultValue > max) throw new IllegalArgumentException("Bad range for " + descriptionId);
        this.min = min; this.max = max;
    }
    public double getMinValue() { return min; }
    public double getMaxValue() { return max; }
    @Override public double sanitizeValue(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }
}
