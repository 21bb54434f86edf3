// Stand-in for the game API: the ghast's fireball; hurts what it hits and explodes with its power.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.IndirectEntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class LargeFireball extends Fireball {
    private int explosionPower = 1;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) { super(type, level); }

    public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int power) {
        super(EntityType.FIREBALL, shooter, dx, dy, dz, level);
        this.explosionPower = power;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!f_19853_.f_46443_) {
            // Always breaks blocks and lights no fire here; the game's fireball does both only
            // when the mob-griefing rule allows.
            f_19853_.m_46511_(null, m_20185_(), m_20186_(), m_20189_(), explosionPower, Explosion.BlockInteraction.DESTROY);
            m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (f_19853_.f_46443_) return;
        Entity owner = m_37282_();
        result.m_82443_().m_6469_(new IndirectEntityDamageSource("fireball", this, owner).setIsFire().setProjectile(), 6.0F);
    }

    @Override
    public void m_7380_(net.minecraft.nbt.CompoundTag tag) { super.m_7380_(tag); tag.m_128344_("ExplosionPower", (byte) explosionPower); }

    @Override
    public void m_7378_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("ExplosionPower")) explosionPower = tag.m_128445_("ExplosionPower");
    }
}
