// Stand-in for the game API: turns a mob toward a wanted position and moves it there straight, each tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    public enum Operation { WAIT, MOVE_TO }

    protected final Mob f_24974_;
    protected double f_24975_, f_24976_, f_24977_, f_24978_;
    protected MoveControl.Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) { this.f_24974_ = mob; }

    public boolean m_24995_() { return f_24981_ == Operation.MOVE_TO; }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x; f_24976_ = y; f_24977_ = z; f_24978_ = speed;
        f_24981_ = Operation.MOVE_TO;
    }

    public void tick() {
        if (f_24981_ != Operation.MOVE_TO) return;
        f_24981_ = Operation.WAIT;
        Mob mob = f_24974_;
        double dx = f_24975_ - mob.m_20185_(), dy = f_24976_ - mob.m_20186_(), dz = f_24977_ - mob.m_20189_();
        double d = Math.sqrt(dx * dx + dz * dz);
        if (d < 5.0E-4) return;
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        mob.m_146922_(m_24991_(mob.m_146908_(), yaw, 90.0F));
        double speed = f_24978_ * mob.m_21133_(Attributes.f_22279_);
        mob.m_7910_((float) speed);
        double step = Math.min(speed, d);
        Vec3 motion = mob.m_20184_();
        // Motion is set directly, capped at the distance left, while the game only sets speed and
        // forward input and leaves the movement to the mob's travel.
        mob.m_20334_(dx / d * step, motion.f_82480_, dz / d * step);
        BlockPos ahead = new BlockPos(mob.m_20185_() + dx / d * (mob.m_20205_() / 2 + 0.5), mob.m_20186_() + 0.01, mob.m_20189_() + dz / d * (mob.m_20205_() / 2 + 0.5));
        boolean wall = WalkNodeEvaluator.m_77604_(mob.f_19853_, ahead.m_122032_()) == BlockPathTypes.BLOCKED
                && WalkNodeEvaluator.m_77604_(mob.f_19853_, ahead.m_7494_().m_122032_()) != BlockPathTypes.BLOCKED;
        if ((wall && d > 0.3) || (dy > 0.6 && d < Math.max(1.0F, mob.m_20205_()))) mob.m_21569_().m_24901_();
    }

    /**
     * Wraps to -180..180 here, while the game only shifts results below 0 or over 360 by one turn.
     */
    protected float m_24991_(float a, float b, float max) {
        float diff = wrap(b - a);
        if (diff > max) diff = max;
        if (diff < -max) diff = -max;
        return wrap(a + diff);
    }

    static float wrap(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
