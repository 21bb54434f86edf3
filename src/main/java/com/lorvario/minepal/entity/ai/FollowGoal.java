/*
 * Moves a Pal toward its owner while following is enabled. It starts when the owner is farther
 * than startDistance and continues until navigation reports m_26571_ or the owner is within
 * stopDistance; both are compared as squared distances. While running, it looks at the owner each
 * tick and, on a countdown, either re-paths or teleports to a random checked spot near the owner.
 * The owner field is captured in m_8036_ and cleared in m_8041_, and the water path cost is zeroed
 * on start and restored on stop.
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class FollowGoal extends Goal {
    public static final int TELEPORT_WHEN_DISTANCE_IS = 12;
    private static final int MIN_HORIZONTAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING = 2;
    private static final int MAX_HORIZONTAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING = 3;
    private static final int MAX_VERTICAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING = 1;
    private final Pal tamable;
    private LivingEntity owner;
    private final LevelReader level;
    private final double speedModifier;
    private final PathNavigation navigation;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;
    private float oldWaterCost;
    private final boolean canFly;

    public FollowGoal(Pal tamable, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.level = tamable.f_19853_;
        this.speedModifier = speedModifier;
        this.navigation = tamable.m_21573_();
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        // Any navigation type other than these two makes the constructor throw.
        if (!(tamable.m_21573_() instanceof GroundPathNavigation) && !(tamable.m_21573_() instanceof FlyingPathNavigation)) {
            throw new IllegalArgumentException("Unsupported mob type for FollowOwnerGoal");
        }
    }

    public boolean m_8036_() {
        LivingEntity owner = this.tamable.getOwner();
        if (!tamable.getIsFollowing() || tamable.f_19853_.m_46462_()) {
            return false;
        } else if (owner == null) {
            return false;
        } else if (owner.m_5833_()) {
            return false;
        } else if (this.tamable.m_20280_(owner) < this.startDistance * this.startDistance) {
            return false;
        } else {
            // m_8045_, m_8037_ and teleportToOwner read this.owner rather than calling getOwner
            // again.
            this.owner = owner;
            return true;
        }
    }

    public boolean m_8045_() {
        if (tamable.f_19853_.m_46462_()) return false;
        if (this.navigation.m_26571_()) {
            return false;
        }
        return !(this.tamable.m_20280_(this.owner) <= this.stopDistance * this.stopDistance);
    }

    public void m_8056_() {
        this.timeToRecalcPath = 0;
        // The current water cost is saved before it is zeroed, so m_8041_ can restore it.
        this.oldWaterCost = this.tamable.m_21439_(BlockPathTypes.WATER);
        this.tamable.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    public void m_8041_() {
        this.owner = null;
        this.navigation.m_26573_();
        this.tamable.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    public void m_8037_() {
        this.tamable.m_21563_().m_24960_(this.owner, 10.0F, this.tamable.m_8132_());
        if (--this.timeToRecalcPath <= 0 && tamable.getIsFollowing()) {
            // Re-pathing runs only when the countdown reaches zero and following is still on. If
            // following is off, the mob keeps looking at the owner but gets no new path.
            this.timeToRecalcPath = this.m_183277_(10);
            // While m_20159_ or m_21523_ is true, the mob neither teleports nor re-paths, though
            // the countdown is still reset.
            if (this.tamable.m_20159_() || this.tamable.m_21523_()) {
                return;
            }

            // 144 is 12 squared, so beyond 12 blocks the mob jumps instead of walking.
            if (this.tamable.m_20280_(this.owner) >= 144.0D) {
                this.teleportToOwner();
            } else {
                this.navigation.m_5624_(this.owner, this.speedModifier);
            }

        }
    }

    private void teleportToOwner() {
        BlockPos blockpos = this.owner.m_20183_();

        // There are ten random tries; if none fits, nothing moves until the next recalculation.
        for(int i = 0; i < 10; ++i) {
            int dx = this.randomIntInclusive(-MAX_HORIZONTAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING, MAX_HORIZONTAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING);
            int dy = this.randomIntInclusive(-MAX_VERTICAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING, MAX_VERTICAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING);
            int dz = this.randomIntInclusive(-MAX_HORIZONTAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING, MAX_HORIZONTAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING);
            boolean teleported = this.maybeTeleportTo(blockpos.m_123341_() + dx, blockpos.m_123342_() + dy, blockpos.m_123343_() + dz);
            if (teleported) {
                return;
            }
        }

    }

    private boolean maybeTeleportTo(int x, int y, int z) {
        // This rejects points close to the owner on both axes. With the owner at x 10.5 and z
        // 20.5, the point (12, 21) gives 1.5 and 0.5 and is rejected, while (13, 21) gives 2.5 on
        // x and passes.
        if (Math.abs(x - this.owner.m_20185_()) < MIN_HORIZONTAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING && Math.abs(z - this.owner.m_20189_()) < MIN_HORIZONTAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING) {
            return false;
        } else if (!this.canTeleportTo(new BlockPos(x, y, z))) {
            return false;
        } else {
            this.tamable.m_7678_(x + 0.5D, y, z + 0.5D, this.tamable.m_146908_(), this.tamable.m_146909_());
            // Stopping navigation drops the old path, so it cannot pull the mob away from the new
            // spot.
            this.navigation.m_26573_();
            return true;
        }
    }

    private boolean canTeleportTo(BlockPos pos) {
        BlockPathTypes blockpathtypes = WalkNodeEvaluator.m_77604_(this.level, pos.m_122032_());
        if (blockpathtypes != BlockPathTypes.WALKABLE) {
            return false;
        } else {
            BlockState blockstate = this.level.m_8055_(pos.m_7495_());
            // Leaves under the target are refused unless canFly is set.
            if (!this.canFly && blockstate.m_60734_() instanceof LeavesBlock) {
                return false;
            } else {
                // The offset shifts the mob's current box onto the target, and m_45756_ checks the
                // shifted box.
                BlockPos offset = pos.m_121996_(this.tamable.m_20183_());
                return this.level.m_45756_(this.tamable, this.tamable.m_20191_().m_82338_(offset));
            }
        }
    }

    private int randomIntInclusive(int min, int max) {
        // m_188503_ receives the span size max - min + 1, and min is added to the result; for
        // -3..3 these are 7 and -3.
        return this.tamable.m_217043_().m_188503_(max - min + 1) + min;
    }
}
