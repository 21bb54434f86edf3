// Stand-in for the game API: entity queries by box, class and UUID.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> filter);
    List<? extends Player> players();

    default <T extends Entity> List<T> m_6443_(Class<T> cls, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : m_6249_(null, area, cls::isInstance)) {
            T t = cls.cast(e);
            if (filter.test(t)) out.add(t);
        }
        return out;
    }
    /**
     * Accepts every entity here, spectators included, while the game's version filters with
     * EntitySelector.NO_SPECTATORS.
     */
    default <T extends Entity> List<T> m_45976_(Class<T> cls, AABB area) { return m_6443_(cls, area, e -> true); }
    default Player m_46003_(UUID uuid) {
        for (Player p : players()) if (uuid.equals(p.m_20148_())) return p;
        return null;
    }
}
