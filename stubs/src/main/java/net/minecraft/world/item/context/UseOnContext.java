// Stand-in for the game API: what an item is used on: the level, the player (may be null), the hand, the stack and the block hit.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) { this(player.f_19853_, player, hand, player.m_21120_(hand), hit); }

    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level; this.player = player; this.hand = hand; this.itemStack = stack; this.hitResult = hit;
    }

    protected final BlockHitResult getHitResult() { return hitResult; }
    public BlockPos getClickedPos() { return hitResult.m_82425_(); }
    public Direction getClickedFace() { return hitResult.getDirection(); }
    public Vec3 getClickLocation() { return hitResult.getLocation(); }
    public boolean isInside() { return hitResult.isInside(); }
    public ItemStack getItemInHand() { return itemStack; }
    public Player getPlayer() { return player; }
    public InteractionHand getHand() { return hand; }
    public Level getLevel() { return level; }
    public boolean isSecondaryUseActive() { return player != null && player.m_6144_(); }
}
