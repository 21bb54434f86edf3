// Stand-in for the game API: a hoe; used on the top of grass or dirt with air above, it tills it into farmland.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.Set;

public class HoeItem extends DiggerItem {
    private static final Set<String> TILLABLE = Set.of("minecraft:grass_block", "minecraft:dirt", "minecraft:dirt_path");

    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties p) { super(attackDamage, attackSpeed, tier, p); }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        Block farmland = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", "farmland"));
        ResourceLocation here = ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_());
        // The game needs air above and also tills coarse and rooted dirt to dirt; this stub allows
        // any replaceable block above and tills only these three.
        if (farmland == null || ctx.getClickedFace() == Direction.DOWN || here == null || !TILLABLE.contains(here.toString())
                || !level.m_8055_(pos.m_7494_()).m_60767_().m_76336_()) return InteractionResult.PASS;
        if (!level.f_46443_) {
            level.m_7731_(pos, farmland.m_49966_(), 11);
            if (ctx.getPlayer() != null) ctx.getItemInHand().m_41622_(1, ctx.getPlayer(), p -> { });
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
