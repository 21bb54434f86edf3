// Stand-in for the game API: damage dealt through another entity (a projectile and its owner).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class IndirectEntityDamageSource extends EntityDamageSource {
    private final Entity owner;
    public IndirectEntityDamageSource(String msgId, Entity direct, Entity owner) { super(msgId, direct); this.owner = owner; }
    @Override public Entity m_7640_() { return entity; }
    @Override public Entity getEntity() { return owner; }
}
