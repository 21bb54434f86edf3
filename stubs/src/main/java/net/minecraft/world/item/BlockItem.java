// Stand-in for the game API: the item of a block; using it on a block places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties p) {
        super(p);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block m_40614_() { return block; }

    @Override public InteractionResult m_6225_(UseOnContext ctx) { return m_40576_(new BlockPlaceContext(ctx)); }

    public InteractionResult m_40576_(BlockPlaceContext ctx) {
        if (!ctx.canPlace()) return InteractionResult.FAIL;
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        // The game asks the block for a placement state from the context and fails on null; this
        // stub always places the default state.
        BlockState state = block.m_49966_();
        if (!level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        Player player = ctx.getPlayer();
        if (player == null || !player.m_150110_().f_35937_) ctx.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override public String m_5524_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id == null ? super.m_5524_() : "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
