// Stand-in for the game API: an entity fixed to a block (a leash knot); removed when its block no longer holds it.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class HangingEntity extends Entity {
    protected BlockPos pos;
    private int checkInterval;

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) { super(type, level); }
    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level, BlockPos pos) { this(type, level); this.pos = pos; }

    /**
     * When no block position is stored, this falls back to the entity's own block position, while
     * the game's class returns the stored position as it is.
     */
    public BlockPos getPos() { return pos != null ? pos : m_20183_(); }
    public abstract boolean survives();
    public abstract void dropItem(Entity breaker);
    public abstract void m_7084_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!f_19853_.f_46443_ && checkInterval++ == 100) {
            checkInterval = 0;
            if (!m_213877_() && !survives()) { m_146870_(); dropItem(null); }
        }
    }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        if (!m_213877_() && !f_19853_.f_46443_) { m_146870_(); dropItem(source.getEntity()); }
        return true;
    }
    @Override public boolean m_6087_() { return true; }

    @Override protected void m_8097_() { }
    @Override protected void m_7380_(CompoundTag tag) { BlockPos p = getPos(); tag.m_128405_("TileX", p.m_123341_()); tag.m_128405_("TileY", p.m_123342_()); tag.m_128405_("TileZ", p.m_123343_()); }
    @Override protected void m_7378_(CompoundTag tag) { pos = new BlockPos(tag.m_128451_("TileX"), tag.m_128451_("TileY"), tag.m_128451_("TileZ")); }
}
