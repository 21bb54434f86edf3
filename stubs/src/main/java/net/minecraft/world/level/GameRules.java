// Stand-in for the game API: a world's boolean game rules.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> f_46127_ = new Key<>("universalAnger", false);
    public static final Key<BooleanValue> RULE_DOMOBLOOT = new Key<>("doMobLoot", true);
    public static final Key<BooleanValue> RULE_DOBLOCKDROPS = new Key<>("doTileDrops", true);
    public static final Key<BooleanValue> RULE_MOBGRIEFING = new Key<>("mobGriefing", true);
    public static final Key<BooleanValue> RULE_DAYLIGHT = new Key<>("doDaylightCycle", true);
    public static final Key<BooleanValue> RULE_DOMOBSPAWNING = new Key<>("doMobSpawning", true);
    public static final Key<BooleanValue> RULE_KEEPINVENTORY = new Key<>("keepInventory", false);

    private final Map<Key<BooleanValue>, BooleanValue> values = new LinkedHashMap<>();

    /**
     * A rule's value is created from its key's default on first read, whereas vanilla builds every
     * rule up front and also holds integer rules.
     */
    public BooleanValue getRule(Key<BooleanValue> key) { return values.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue)); }
    public boolean m_46207_(Key<BooleanValue> key) { return getRule(key).get(); }
    public void set(Key<BooleanValue> key, boolean value) { getRule(key).set(value); }

    public static final class Key<T> {
        private final String id;
        private final boolean defaultValue;
        Key(String id, boolean defaultValue) { this.id = id; this.defaultValue = defaultValue; }
        public String getId() { return id; }
        @Override public String toString() { return id; }
    }

    public static final class BooleanValue {
        private boolean value;
        BooleanValue(boolean v) { value = v; }
        public boolean get() { return value; }
        public void set(boolean v) { value = v; }
    }
}
