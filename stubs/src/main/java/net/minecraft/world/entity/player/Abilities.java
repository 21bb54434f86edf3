// Stand-in for the game API: what a player may do (creative building, invulnerability, flying).
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public class Abilities {
    public boolean invulnerable, flying, mayfly;
    public boolean f_35937_;
    public boolean mayBuild = true;
    public float flyingSpeed = 0.05F, walkingSpeed = 0.1F;

    public void addSaveData(CompoundTag tag) {
        CompoundTag t = new CompoundTag();
        t.m_128379_("invulnerable", invulnerable);
        t.m_128379_("flying", flying);
        t.m_128379_("mayfly", mayfly);
        t.m_128379_("instabuild", f_35937_);
        t.m_128379_("mayBuild", mayBuild);
        t.m_128350_("flySpeed", flyingSpeed);
        t.m_128350_("walkSpeed", walkingSpeed);
        tag.m_128365_("abilities", t);
    }
    public void loadSaveData(CompoundTag tag) {
        if (!tag.m_128425_("abilities", 10)) return;
        CompoundTag t = tag.m_128469_("abilities");
        invulnerable = t.m_128471_("invulnerable");
        flying = t.m_128471_("flying");
        mayfly = t.m_128471_("mayfly");
        f_35937_ = t.m_128471_("instabuild");
        if (t.m_128425_("flySpeed", 99)) { flyingSpeed = t.m_128457_("flySpeed"); walkingSpeed = t.m_128457_("walkSpeed"); }
        if (t.m_128425_("mayBuild", 1)) mayBuild = t.m_128471_("mayBuild");
    }
}
