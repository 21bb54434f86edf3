// Stand-in for the game API: a lightning strike: thunder, then hurts and ignites what stands near it, gone in a few ticks.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    public static final SoundEvent THUNDER = new SoundEvent(new ResourceLocation("minecraft", "entity.lightning_bolt.thunder"));
    private int life = 2, flashes;
    private float damage = 5.0F;
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.flashes = f_19796_.m_188503_(3) + 1;
    }

    public void setVisualOnly(boolean v) { visualOnly = v; }
    public void setDamage(float d) { damage = d; }
    public float getDamage() { return damage; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The game may also set fire blocks around the strike and powers a lightning rod on this
        // first tick; this stub does neither and only plays thunder.
        if (life == 2 && !f_19853_.f_46443_)
            f_19853_.playSound(null, m_20185_(), m_20186_(), m_20189_(), THUNDER, SoundSource.WEATHER, 10000.0F, 0.8F + f_19796_.m_188501_() * 0.2F);
        --life;
        if (life < 0) {
            if (flashes == 0) m_146870_();
            else if (life < -f_19796_.m_188503_(10)) { --flashes; life = 1; }
        }
        if (life >= 0 && !visualOnly && !f_19853_.f_46443_) {
            AABB area = new AABB(m_20185_() - 3.0D, m_20186_() - 3.0D, m_20189_() - 3.0D, m_20185_() + 3.0D, m_20186_() + 6.0D + 3.0D, m_20189_() + 3.0D);
            for (Entity e : f_19853_.m_6249_(this, area, Entity::m_6084_)) {
                if (e.m_6469_(DamageSource.LIGHTNING_BOLT, damage)) e.m_20254_(8);
            }
        }
    }

    @Override protected void m_8097_() { }
    @Override protected void m_7378_(CompoundTag tag) { }
    @Override protected void m_7380_(CompoundTag tag) { }
}
