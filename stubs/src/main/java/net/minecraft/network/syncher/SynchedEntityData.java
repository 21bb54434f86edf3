// Stand-in for the game API: an entity's synched values, defined once and read/written by accessor.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new LinkedHashMap<>();
    /**
     * One flag for the whole set; the game marks each value dirty so only changed values are sent.
     */
    private boolean dirty;

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id;
        if (LAST_ID.containsKey(owner)) id = LAST_ID.get(owner) + 1;
        else {
            id = 0;
            for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass())
                if (LAST_ID.containsKey(c)) { id = LAST_ID.get(c) + 1; break; }
        }
        // Ids have no upper bound here; the game throws once an id passes 254.
        LAST_ID.put(owner, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.getId())) throw new IllegalArgumentException("Duplicate id value for " + key.getId() + " on " + entity.getClass().getName());
        values.put(key.getId(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.getId())) throw new IllegalStateException("Unknown synched data " + key + " for " + entity.getClass().getName());
        return (T) values.get(key.getId());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        Object old = m_135370_(key);
        if (!java.util.Objects.equals(old, value)) {
            values.put(key.getId(), key.getSerializer().copy(value));
            dirty = true;
            entity.onSyncedDataUpdated(key);
        }
    }

    public boolean hasItem(EntityDataAccessor<?> key) { return values.containsKey(key.getId()); }
    public boolean isDirty() { return dirty; }
    public void clearDirty() { dirty = false; }
}
