// Stand-in for the game API: a hit on a block face (or a miss).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean miss, inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location, direction, pos, inside); }
    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location);
        this.miss = miss; this.direction = direction; this.blockPos = pos; this.inside = inside;
    }

    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(true, location, direction, pos, false); }

    public BlockPos m_82425_() { return blockPos; }
    public Direction getDirection() { return direction; }
    public boolean isInside() { return inside; }
    public BlockHitResult withPosition(BlockPos pos) { return new BlockHitResult(miss, location, direction, pos, inside); }
    @Override public HitResult.Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
