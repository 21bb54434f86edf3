/*
 * Fires a projectile with its own damage, lifetime, per-tick downward pull and optional blast on
 * an entity hit. The type-only constructor fills fixed defaults, and the other two take the
 * shooter and the stats from the caller. Each m_8119_ call checks the lifetime, lowers the
 * vertical velocity by gravity and then runs the parent tick. On an entity hit, m_5790_ damages
 * that entity, may set off a blast at the bullet's position, then removes the bullet.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.init.EntityInit;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;

public class Bullet extends ThrowableItemProjectile {

    /**
     * Base damage. Any entity other than the shooter takes it plus a random share of up to half
     * again, and the shooter takes 0.2 times it.
     */
    private final double damage;
    /**
     * Upper bound for f_19797_ in m_8119_. With 64, the bullet is discarded on the first call
     * where f_19797_ is 65 or more.
     */
    private final double range;
    private final double gravity;
    private final double shootSpeed;
    private final boolean canExplode;

    public Bullet(EntityType<? extends Bullet> entityType, Level level) {
        super(entityType, level);

        this.damage = 18;
        // Defaults used when the entity is built only from its type: 18 damage, range 64, gravity
        // 0.05 and no blast.
        this.range = 64;
        this.gravity = 0.05D;
        this.shootSpeed = 10;
        this.canExplode = false;
    }

    /**
     * Same as the constructor below it with canExplode fixed to false.
     */
    public Bullet(Level world, LivingEntity entity, double damage, double range, double gravity, double shootSpeed) {
        super(EntityInit.BULLET.get(), entity, world);

        this.damage = damage;
        this.range = range;
        this.gravity = gravity;
        this.shootSpeed = shootSpeed;
        this.canExplode = false;
    }

    public Bullet(Level world, LivingEntity entity, double damage, double range, double gravity, double shootSpeed, boolean canExplode) {
        super(EntityInit.BULLET.get(), entity, world);

        this.damage = damage;
        this.range = range;
        this.gravity = gravity;
        this.shootSpeed = shootSpeed;
        this.canExplode = canExplode;
    }
    @Override
    protected Item m_7881_() {
        return Items.f_42412_;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity entity = result.m_82443_();
        // The shooter hit by its own bullet only takes a fraction of the damage
        if(entity == m_37282_()) {
            entity.m_6469_(DamageSource.m_19361_(this, this.m_37282_()), (float) (0.2D * this.damage));
        } else {
            // For damage 18 the amount is 18 plus r times 9, where r comes from
            // f_19796_.m_188501_(), so r of 0.5 gives 22.5.
            entity.m_6469_(DamageSource.m_19361_(this, this.m_37282_()), (float) (this.damage + this.f_19796_.m_188501_() * 0.5D * this.damage));
        }
        if(this.canExplode) {
            // The blast has strength 2.0 and is centred slightly above the bullet's y, at
            // m_20227_(0.0625D). BlockInteraction.NONE means it breaks no blocks.
            this.f_19853_.m_46511_(this, this.m_20185_(), m_20227_(0.0625D), this.m_20189_(), 2.0f, Explosion.BlockInteraction.NONE);
        }
        this.m_146870_();
    }

    @Override
    public Packet<?> m_5654_() {
        FriendlyByteBuf pack = new FriendlyByteBuf(Unpooled.buffer());
        pack.writeDouble(this.m_20185_());
        pack.writeDouble(this.m_20186_());
        pack.writeDouble(this.m_20189_());
        pack.writeInt(this.m_19879_());
        pack.m_130077_(this.m_20148_());
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_8119_() {

        // The check does not return, so the velocity change and the parent tick still run on the
        // call that discards the bullet.
        if(this.f_19797_ > this.range) {
            this.m_142687_(Entity.RemovalReason.DISCARDED);
        }

        // The pull is applied before the parent tick moves the bullet. With gravity 0.05, a
        // vertical velocity of 0 becomes -0.05 after one call and -0.10 after two.
        this.m_20256_(this.m_20184_().m_82520_(0.0D, -this.gravity, 0.0D));
        super.m_8119_();
    }
}
