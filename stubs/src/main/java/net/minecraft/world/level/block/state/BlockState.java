// Stand-in for the game API: one state of a block (the block plus its property values).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { super(block, values); }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!hasProperty(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException(value + " is not a value of " + property);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(getValues());
        m.put(property, value);
        return owner.stateFor(m);
    }
    /**
     * Prints BlockState{block{prop=value}}, while the game prints the block and then
     * [prop=value,...], with no brackets when there are no properties.
     */
    @Override public String toString() { return "BlockState{" + owner + getValues() + "}"; }
}
