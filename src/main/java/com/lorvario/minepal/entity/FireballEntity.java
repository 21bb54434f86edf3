package com.lorvario.minepal.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;

/**
 * A small fireball shot by a Pal toward (x, y, z) from it; it burns what it hits as the host's
 * small fireball does.
 */
public class FireballEntity extends SmallFireball {
    public FireballEntity(Level level, LivingEntity shooter, double x, double y, double z) {
        super(level, shooter, x, y, z);
    }
}
