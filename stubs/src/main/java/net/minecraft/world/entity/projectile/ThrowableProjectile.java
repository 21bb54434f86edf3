// Stand-in for the game API: a thrown projectile that flies by its motion with drag and gravity and hits the first thing on its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_() + shooter.m_20192_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = ProjectileUtil.m_37294_(this, this::m_5603_);
        // Any hit other than a miss goes straight to the hit handler, while the game's class first
        // lets portal blocks and a Forge impact event take the hit.
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        Vec3 m = m_20184_();
        double x = m_20185_() + m.f_82479_, y = m_20186_() + m.f_82480_, z = m_20189_() + m.f_82481_;
        m_37283_();
        m = m.m_82490_(m_20069_() ? 0.8 : 0.99);
        if (!m_20068_()) m = m.m_82520_(0.0, -m_7139_(), 0.0);
        m_20256_(m);
        m_6034_(x, y, z);
    }

    protected float m_7139_() { return 0.03F; }
}
