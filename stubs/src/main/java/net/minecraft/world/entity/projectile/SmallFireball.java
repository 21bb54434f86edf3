// Stand-in for the game API: the blaze's small fireball; sets what it hits on fire and hurts it.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.IndirectEntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Hitting a block lights no fire here, unlike the game, where the fireball sets fire beside the
 * block when griefing is allowed.
 */
public class SmallFireball extends Fireball {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) { super(type, level); }

    public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(EntityType.SMALL_FIREBALL, shooter, dx, dy, dz, level);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (f_19853_.f_46443_) return;
        Entity target = result.m_82443_();
        int fire = target.m_20094_();
        target.m_20254_(5);
        if (!target.m_6469_(new IndirectEntityDamageSource("onFire", this, m_37282_()).setIsFire().setProjectile(), 5.0F))
            target.m_7311_(fire);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!f_19853_.f_46443_) m_146870_();
    }
}
