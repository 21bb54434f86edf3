// Stand-in for the game API: a facing block-state property over some directions.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private final List<Direction> values;

    protected DirectionProperty(String name, List<Direction> values) { super(name, Direction.class); this.values = List.copyOf(values); }

    public static DirectionProperty create(String name, Direction... values) { return new DirectionProperty(name, List.of(values)); }
    @Override public List<Direction> getPossibleValues() { return values; }
}
