// Stand-in for the game API: an arrow; flies with gravity, damages by speed on an entity hit, sticks in blocks.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.IndirectEntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    public AbstractArrow.Pickup f_36705_ = Pickup.DISALLOWED;
    protected boolean f_36703_;
    protected int f_36704_;
    private BlockPos stuckIn;
    private int life;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_() + shooter.m_20192_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    @Override protected void m_8097_() { }

    public boolean isInGround() { return f_36703_; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36703_) {
            // A stuck arrow is freed only when the block at its stored position has no collision
            // box; the game's arrow instead re-tests its own slightly grown box once that block's
            // state changes.
            if (stuckIn != null && !ProjectileUtil.isSolid(f_19853_, stuckIn)) {
                f_36703_ = false;
                life = 0;
                m_20256_(m_20184_().m_82542_(f_19796_.m_188501_() * 0.2, f_19796_.m_188501_() * 0.2, f_19796_.m_188501_() * 0.2));
            } else {
                f_36704_++;
                if (++life >= 1200) m_146870_();
                return;
            }
        }
        HitResult hit = ProjectileUtil.m_37294_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (m_213877_()) return;
        Vec3 m = m_20184_();
        double x = m_20185_() + m.f_82479_, y = m_20186_() + m.f_82480_, z = m_20189_() + m.f_82481_;
        if (!f_36703_) m_37283_();
        m = m.m_82490_(m_20069_() ? 0.6 : 0.99);
        if (!m_20068_() && !f_36703_) m = m.m_82520_(0.0, -0.05, 0.0);
        m_20256_(f_36703_ ? Vec3.f_82478_ : m);
        m_6034_(x, y, z);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity target = result.m_82443_();
        // No critical-hit bonus, knockback, piercing or fire applies here, unlike the game's
        // arrow.
        int damage = (int) Math.ceil(Math.max(0.0, Math.min(m_20184_().m_82553_() * baseDamage, Integer.MAX_VALUE)));
        Entity owner = m_37282_();
        if (target.m_6469_(new IndirectEntityDamageSource("arrow", this, owner == null ? this : owner).setProjectile(), damage)) {
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
            m_146922_(m_146908_() + 180.0F);
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        Vec3 to = result.m_82450_().m_82546_(m_20182_());
        m_20256_(to.m_82546_(to.m_82541_().m_82490_(0.05)));
        stuckIn = result.m_82425_();
        f_36703_ = true;
        f_36704_ = 0;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128405_("life", life);
        tag.m_128347_("damage", baseDamage);
        tag.m_128344_("pickup", (byte) f_36705_.ordinal());
        if (stuckIn != null) { tag.m_128405_("StuckX", stuckIn.m_123341_()); tag.m_128405_("StuckY", stuckIn.m_123342_()); tag.m_128405_("StuckZ", stuckIn.m_123343_()); }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36703_ = tag.m_128471_("inGround");
        life = tag.m_128451_("life");
        if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage");
        f_36705_ = Pickup.values()[Math.max(0, Math.min(2, tag.m_128445_("pickup")))];
        if (tag.m_128441_("StuckX")) stuckIn = new BlockPos(tag.m_128451_("StuckX"), tag.m_128451_("StuckY"), tag.m_128451_("StuckZ"));
    }
}
