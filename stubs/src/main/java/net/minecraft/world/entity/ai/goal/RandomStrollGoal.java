// Stand-in for the game API: now and then walk to a random standable spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected double f_25726_, f_25727_, f_25728_;
    protected final double f_25729_;
    protected int f_25730_;

    public RandomStrollGoal(PathfinderMob mob, double speed) { this(mob, speed, 120); }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.f_25725_ = mob;
        this.f_25729_ = speed;
        this.f_25730_ = interval;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (f_25725_.m_20160_()) return false;
        // The game also refuses here once the mob has been idle for 100 ticks or more, and it can
        // be forced to trigger; neither exists here.
        if (f_25725_.m_217043_().m_188503_(m_186073_(f_25730_)) != 0) return false;
        Vec3 p = m_7037_();
        if (p == null) return false;
        f_25726_ = p.f_82479_; f_25727_ = p.f_82480_; f_25728_ = p.f_82481_;
        return true;
    }

    @Override public boolean m_8045_() { return !f_25725_.m_21573_().m_26571_() && !f_25725_.m_20160_(); }
    @Override public void m_8056_() { f_25725_.m_21573_().m_26519_(f_25726_, f_25727_, f_25728_, f_25729_); }
    @Override public void m_8041_() { f_25725_.m_21573_().m_26573_(); }

    @Nullable
    protected Vec3 m_7037_() {
        BlockPos at = f_25725_.m_20183_(), best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 10; i++) {
            int x = at.m_123341_() + f_25725_.m_217043_().m_188503_(21) - 10;
            int z = at.m_123343_() + f_25725_.m_217043_().m_188503_(21) - 10;
            for (int y = at.m_123342_() + 7; y >= at.m_123342_() - 7; y--) {
                BlockPos p = new BlockPos(x, y, z);
                if (WalkNodeEvaluator.m_77604_(f_25725_.f_19853_, p.m_122032_()) != BlockPathTypes.WALKABLE) continue;
                float v = f_25725_.getWalkTargetValue(p);
                if (f_25725_.isWithinRestriction(p) && v > bestValue) { best = p; bestValue = v; }
                break;
            }
        }
        return best == null ? null : Vec3.atBottomCenterOf(best);
    }
}
