// Stand-in for the game API: what a block position is to a walking mob, with its default path cost (malus; negative = never).
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED(-1.0F), OPEN(0.0F), WALKABLE(0.0F), WATER(8.0F), WATER_BORDER(8.0F), LAVA(-1.0F),
    DANGER_FIRE(8.0F), DAMAGE_FIRE(16.0F), FENCE(-1.0F), LEAVES(-1.0F);

    private final float malus;

    BlockPathTypes(float malus) { this.malus = malus; }

    public float m_77124_() { return malus; }
}
