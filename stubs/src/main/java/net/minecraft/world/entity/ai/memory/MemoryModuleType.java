// Stand-in for the game API: the key of one kind of brain memory.
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<NearestVisibleLivingEntities> f_148205_ = new MemoryModuleType<>("nearest_visible_living_entities");
    private final String name;

    public MemoryModuleType(String name) { this.name = name; }

    @Override public String toString() { return "minecraft:" + name; }
}
