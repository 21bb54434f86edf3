// Stand-in for the game API: a named game event (vibration) kind.
package net.minecraft.world.level.gameevent;

/**
 * Holds only a name, while the game's GameEvent also carries a notification radius, which is 16
 * blocks by default.
 */
public class GameEvent {
    public static final GameEvent f_157806_ = new GameEvent("eat");
    public static final GameEvent BLOCK_PLACE = new GameEvent("block_place");
    public static final GameEvent BLOCK_DESTROY = new GameEvent("block_destroy");
    public static final GameEvent BLOCK_CHANGE = new GameEvent("block_change");
    public static final GameEvent ENTITY_PLACE = new GameEvent("entity_place");
    public static final GameEvent ENTITY_DAMAGE = new GameEvent("entity_damage");
    public static final GameEvent ENTITY_DIE = new GameEvent("entity_die");
    public static final GameEvent EXPLODE = new GameEvent("explode");
    public static final GameEvent ENTITY_INTERACT = new GameEvent("entity_interact");

    private final String name;

    public GameEvent(String name) { this.name = name; }

    public String getName() { return name; }
    @Override public String toString() { return "GameEvent{" + name + "}"; }
}
