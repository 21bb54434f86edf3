// Stand-in for the game API: an entity shot by an owner; dispatches what it hits to onHitBlock / onHitEntity.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(@Nullable Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Nullable
    public Entity m_37282_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID != null) {
            // Looks up the owner by id on any level, whereas the game does this only on a server
            // level and gives null on the client.
            cachedOwner = f_19853_.getEntityByUUID(ownerUUID);
            return cachedOwner;
        }
        return null;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        if (leftOwner) tag.m_128379_("LeftOwner", true);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) { ownerUUID = tag.m_128342_("Owner"); cachedOwner = null; }
        leftOwner = tag.m_128471_("LeftOwner");
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) leftOwner = checkLeftOwner();
        super.m_8119_();
    }

    private boolean checkLeftOwner() {
        Entity owner = m_37282_();
        if (owner == null) return true;
        Entity root = rootOf(owner);
        for (Entity e : f_19853_.m_6249_(this, m_20191_().m_82369_(m_20184_()).m_82400_(1.0), e -> !e.m_5833_()))
            if (rootOf(e) == root) return false;
        return true;
    }

    private static Entity rootOf(Entity e) {
        while (e.m_20202_() != null) e = e.m_20202_();
        return e;
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(
                f_19796_.m_188583_() * 0.0075 * inaccuracy,
                f_19796_.m_188583_() * 0.0075 * inaccuracy,
                f_19796_.m_188583_() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(v);
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * 180.0 / Math.PI));
        m_146926_((float) (Math.atan2(v.f_82480_, h) * 180.0 / Math.PI));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) { }

    /**
     * Empty here; in the game a block hit also lets the struck block react to the projectile.
     */
    protected void m_8060_(BlockHitResult result) { }

    protected boolean m_5603_(Entity e) {
        if (e == this || e.m_5833_() || !e.m_6084_() || !e.m_6087_()) return false;
        Entity owner = m_37282_();
        return owner == null || leftOwner || rootOf(owner) != rootOf(e);
    }

    protected void m_37283_() {
        Vec3 v = m_20184_();
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        if (v.m_82556_() < 1.0E-7) return;
        // Sets the angles straight to the motion's direction, whereas the game eases each one a
        // fifth of the way from its previous value.
        m_146926_((float) (Math.atan2(v.f_82480_, h) * 180.0 / Math.PI));
        m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * 180.0 / Math.PI));
    }
}
