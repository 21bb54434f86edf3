// Stand-in for the game API: one hittable part of the ender dragon; damage goes to the dragon.
package net.minecraft.world.entity.boss;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EnderDragonPart extends Entity {
    public final EnderDragon parentMob;
    public final String name;
    private final EntityDimensions size;

    public EnderDragonPart(EnderDragon parent, String name, float width, float height) {
        super(parent.m_6095_(), parent.f_19853_);
        this.size = EntityDimensions.scalable(width, height);
        this.parentMob = parent;
        this.name = name;
        m_6210_();
    }

    @Override public EntityDimensions m_6972_(Pose pose) { return size == null ? super.m_6972_(pose) : size; }
    @Override public boolean m_6087_() { return true; }
    @Override public boolean m_6469_(DamageSource source, float amount) { return !isInvulnerableTo(source) && parentMob.hurt(this, source, amount); }

    @Override protected void m_8097_() { }
    @Override protected void m_7378_(CompoundTag tag) { }
    @Override protected void m_7380_(CompoundTag tag) { }
}
