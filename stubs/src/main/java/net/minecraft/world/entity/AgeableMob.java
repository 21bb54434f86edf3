// Stand-in for the game API: a mob with an age (negative = baby, growing up over time; positive = breeding cooldown).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob other);

    /**
     * Returns the stored age on both sides; on the client the game instead reports -1 or 1 from a
     * synced baby flag.
     */
    public int getAge() { return age; }
    public void setAge(int age) {
        boolean wasBaby = isBaby();
        this.age = age;
        if (wasBaby != isBaby()) m_6210_();
    }
    public boolean isBaby() { return age < 0; }
    public void setBaby(boolean baby) { setAge(baby ? -24000 : 0); }
    public void ageUp(int seconds) { setAge(Math.min(0, age + seconds * 20)); }

    @Override public EntityDimensions m_6972_(Pose pose) {
        EntityDimensions d = super.m_6972_(pose);
        return isBaby() ? d.m_20388_(0.5F) : d;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!f_19853_.f_46443_ && m_6084_()) {
            if (age < 0) setAge(age + 1);
            else if (age > 0) setAge(age - 1);
        }
    }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("Age", age); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); setAge(tag.m_128451_("Age")); }
}
