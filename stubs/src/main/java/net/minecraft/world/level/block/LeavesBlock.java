// Stand-in for the game API: leaves; they drop themselves only to shears.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.level.block.state.BlockState;

public class LeavesBlock extends Block {
    public LeavesBlock(Properties p) { super(p); }

    @Override public List<ItemStack> lootDrops(BlockState s, ServerLevel level, BlockPos pos, ItemStack tool) {
        // Without shears this gives nothing; the game's leaves can still drop saplings and sticks.
        return tool.m_41720_() instanceof ShearsItem ? super.lootDrops(s, level, pos, tool) : new ArrayList<>();
    }
}
