// Stand-in for the game API: a powered projectile (fireballs) that speeds along its power with no gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_, f_36814_, f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z, double dx, double dy, double dz, Level level) {
        this(type, level);
        m_7678_(x, y, z, m_146908_(), m_146909_());
        double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (d != 0.0) { f_36813_ = dx / d * 0.1; f_36814_ = dy / d * 0.1; f_36815_ = dz / d * 0.1; }
    }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), dx, dy, dz, level);
        m_5602_(shooter);
        m_146922_(shooter.m_146908_());
        m_146926_(shooter.m_146909_());
    }

    @Override protected void m_8097_() { }

    @Override
    public void m_8119_() {
        Entity owner = m_37282_();
        if (!f_19853_.f_46443_ && owner != null && owner.m_213877_()) { m_146870_(); return; }
        super.m_8119_();
        HitResult hit = ProjectileUtil.m_37294_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        Vec3 m = m_20184_();
        double x = m_20185_() + m.f_82479_, y = m_20186_() + m.f_82480_, z = m_20189_() + m.f_82481_;
        m_37283_();
        // Unlike the game, the projectile is not set on fire each tick and leaves no trail
        // particles.
        m_20256_(m.m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(m_20069_() ? 0.8 : m_6884_()));
        m_6034_(x, y, z);
    }

    protected float m_6884_() { return 0.95F; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("power.x", f_36813_); tag.m_128347_("power.y", f_36814_); tag.m_128347_("power.z", f_36815_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36813_ = tag.m_128459_("power.x"); f_36814_ = tag.m_128459_("power.y"); f_36815_ = tag.m_128459_("power.z");
    }
}
