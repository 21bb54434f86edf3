// Stand-in for the game API: the living entities a mob currently sees, nearest first.
package net.minecraft.world.entity.ai.memory;

import java.util.List;
import net.minecraft.world.entity.LivingEntity;

public class NearestVisibleLivingEntities {
    private static final NearestVisibleLivingEntities EMPTY = new NearestVisibleLivingEntities(List.of());
    private final List<LivingEntity> nearest;

    public NearestVisibleLivingEntities(List<LivingEntity> nearestFirst) { this.nearest = List.copyOf(nearestFirst); }

    public static NearestVisibleLivingEntities m_186106_() { return EMPTY; }
    public boolean m_186107_(LivingEntity e) { return nearest.contains(e); }
}
