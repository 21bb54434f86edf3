// Stand-in for the game API: common entity filters.
package net.minecraft.world.entity;

import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;

/**
 * Only a few of the game's entity filters exist here.
 */
public final class EntitySelector {
    public static final Predicate<Entity> ENTITY_STILL_ALIVE = Entity::m_6084_;
    public static final Predicate<Entity> f_20408_ = e -> !e.m_5833_();
    public static final Predicate<Entity> f_20406_ = e -> !(e instanceof Player p) || !p.m_5833_() && !p.m_7500_();
    private EntitySelector() { }
}
