// Stand-in for the game API: an int block-state property over min..max.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values;
    private final int min, max;

    /**
     * The game throws for a negative min or a max not above min; this stub accepts any range, and
     * a max below min yields no values.
     */
    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        this.min = min; this.max = max;
        List<Integer> v = new ArrayList<>();
        for (int i = min; i <= max; i++) v.add(i);
        values = Collections.unmodifiableList(v);
    }

    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }
    public int getMin() { return min; }
    public int getMax() { return max; }
    @Override public List<Integer> getPossibleValues() { return values; }
}
