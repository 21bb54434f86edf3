// Stand-in for the game API: what caused some damage, and how armour and effects treat it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    public static final DamageSource f_19318_ = new DamageSource("generic").bypassArmor();
    public static final DamageSource f_19319_ = new DamageSource("magic").bypassArmor().setMagic();
    public static final DamageSource FALL = new DamageSource("fall").bypassArmor().setIsFall();
    public static final DamageSource LIGHTNING_BOLT = new DamageSource("lightningBolt");
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld").bypassArmor().bypassInvul();
    public static final DamageSource IN_FIRE = new DamageSource("inFire").setIsFire();
    public static final DamageSource LAVA = new DamageSource("lava").setIsFire();

    public final String msgId;
    private boolean bypassArmor, bypassInvul, bypassMagic, isFireSource, isProjectile, isMagic, isExplosion, isFall;

    public DamageSource(String msgId) { this.msgId = msgId; }

    public static DamageSource m_19361_(Entity projectile, Entity thrower) { return new IndirectEntityDamageSource("thrown", projectile, thrower).setProjectile(); }
    public static DamageSource m_19370_(LivingEntity mob) { return new EntityDamageSource("mob", mob); }
    public static DamageSource m_216876_(Entity source) { return new EntityDamageSource("sonic_boom", source).bypassArmor().bypassEnchantments().setMagic(); }
    public static DamageSource m_19344_(Player player) { return new EntityDamageSource("player", player); }
    /**
     * Explosion sources here get no difficulty scaling; the game's also mark them as scaling with
     * difficulty.
     */
    public static DamageSource explosion(Entity source) { return source != null ? new EntityDamageSource("explosion.player", source).setExplosion() : new DamageSource("explosion").setExplosion(); }

    public Entity m_7640_() { return getEntity(); }
    public Entity getEntity() { return null; }

    /**
     * Sets only the flag; the game's version also zeroes the hunger exhaustion this damage causes.
     */
    public DamageSource bypassArmor() { bypassArmor = true; return this; }
    public DamageSource bypassInvul() { bypassInvul = true; return this; }
    public DamageSource bypassEnchantments() { bypassMagic = true; return this; }
    public DamageSource setIsFire() { isFireSource = true; return this; }
    public DamageSource setProjectile() { isProjectile = true; return this; }
    public DamageSource setMagic() { isMagic = true; return this; }
    public DamageSource setExplosion() { isExplosion = true; return this; }
    public DamageSource setIsFall() { isFall = true; return this; }

    public boolean isBypassArmor() { return bypassArmor; }
    public boolean isBypassInvul() { return bypassInvul; }
    public boolean isBypassEnchantments() { return bypassMagic; }
    public boolean isFire() { return isFireSource; }
    public boolean isProjectile() { return isProjectile; }
    public boolean isMagic() { return isMagic; }
    public boolean isExplosion() { return isExplosion; }
    public boolean isFall() { return isFall; }
    public String getMsgId() { return msgId; }
    @Override public String toString() { return "DamageSource (" + msgId + ")"; }
}
