// Stand-in for the game API: the tests a mob applies before it may target an entity.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = m_148352_();
    private final boolean combat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    @Nullable private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) { this.combat = combat; }

    public static TargetingConditions m_148352_() { return new TargetingConditions(true); }

    public TargetingConditions m_26883_(double r) { range = r; return this; }
    public TargetingConditions m_148355_() { checkLineOfSight = false; return this; }
    public TargetingConditions m_26893_() { testInvisible = false; return this; }
    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> p) { selector = p; return this; }

    public boolean m_26885_(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_() || target.m_5833_()) return false;
        if (combat && target instanceof Player p && p.m_7500_()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (attacker == null) return !combat || !target.m_20147_();
        if (combat && (!attacker.m_6779_(target) || attacker.m_7307_(target))) return false;
        if (range > 0.0) {
            // The visibility factor here is 0.07 under invisibility and 1.0 otherwise, while
            // Minecraft's getVisibilityPercent also lowers it for sneaking and worn mob heads, and
            // raises it under invisibility for worn armour.
            double seen = testInvisible && target.m_21023_(MobEffects.f_19609_) ? 0.07 : 1.0;
            double max = Math.max(range * seen, 2.0);
            if (attacker.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > max * max) return false;
        }
        return !checkLineOfSight || !(attacker instanceof Mob) || ProjectileUtil.canSee(attacker, target);
    }
}
