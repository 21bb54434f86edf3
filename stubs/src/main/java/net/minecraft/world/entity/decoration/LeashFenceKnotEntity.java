// Stand-in for the game API: the knot a leash is tied to on a fence post.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.phys.AABB;

public class LeashFenceKnotEntity extends HangingEntity {
    public static final SoundEvent PLACE = new SoundEvent(new ResourceLocation("minecraft", "entity.leash_knot.place"));
    public static final SoundEvent BREAK = new SoundEvent(new ResourceLocation("minecraft", "entity.leash_knot.break"));

    public LeashFenceKnotEntity(EntityType<? extends LeashFenceKnotEntity> type, Level level) { super(type, level); }
    public LeashFenceKnotEntity(Level level, BlockPos pos) {
        super(EntityType.LEASH_KNOT, level, pos);
        m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
    }

    public static LeashFenceKnotEntity m_31844_(Level level, BlockPos pos) {
        AABB box = new AABB(pos.m_123341_() - 1.0D, pos.m_123342_() - 1.0D, pos.m_123343_() - 1.0D, pos.m_123341_() + 1.0D, pos.m_123342_() + 1.0D, pos.m_123343_() + 1.0D);
        for (LeashFenceKnotEntity k : level.m_45976_(LeashFenceKnotEntity.class, box)) if (k.getPos().equals(pos)) return k;
        LeashFenceKnotEntity k = new LeashFenceKnotEntity(level, pos);
        level.m_7967_(k);
        return k;
    }

    /**
     * Any FenceBlock counts here, while Minecraft tests the block against the fences block tag.
     */
    @Override public boolean survives() { return f_19853_.m_8055_(getPos()).m_60734_() instanceof FenceBlock; }
    @Override public void dropItem(Entity breaker) { m_5496_(BREAK, 1.0F, 1.0F); }
    @Override public void m_7084_() { m_5496_(PLACE, 1.0F, 1.0F); }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (f_19853_.f_46443_) return InteractionResult.SUCCESS;
        AABB near = new AABB(m_20185_() - 7.0D, m_20186_() - 7.0D, m_20189_() - 7.0D, m_20185_() + 7.0D, m_20186_() + 7.0D, m_20189_() + 7.0D);
        boolean moved = false;
        for (Mob m : f_19853_.m_45976_(Mob.class, near)) if (m.m_21524_() == player) { m.m_21463_(this, true); moved = true; }
        if (!moved) {
            m_146870_();
            if (player.m_150110_().f_35937_)
                for (Mob m : f_19853_.m_45976_(Mob.class, near)) if (m.m_21523_() && m.m_21524_() == this) m.m_21455_(true, false);
        }
        return InteractionResult.CONSUME;
    }
}
