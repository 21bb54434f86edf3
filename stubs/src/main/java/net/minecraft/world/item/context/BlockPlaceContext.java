// Stand-in for the game API: where a block item would place its block: the clicked block if it can be replaced, else the block beside the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
        relativePos = hit.m_82425_().relative(hit.getDirection());
        replaceClicked = level.m_8055_(hit.m_82425_()).m_60767_().m_76336_();
    }

    public BlockPlaceContext(UseOnContext ctx) { this(ctx.getLevel(), ctx.getPlayer(), ctx.getHand(), ctx.getItemInHand(), ctx.getHitResult()); }

    @Override public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : relativePos; }

    public boolean canPlace() { return replaceClicked || getLevel().m_8055_(getClickedPos()).m_60767_().m_76336_(); }

    public boolean replacingClickedOnBlock() { return replaceClicked; }
}
