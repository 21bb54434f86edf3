// Stand-in for the game API: a bucket (empty, or holding one fluid); used, it scoops up or pours out a fluid source where the player looks.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

import java.util.function.Supplier;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties p) { super(p); this.fluidSupplier = fluid; }
    public BucketItem(Fluid fluid, Item.Properties p) { this(() -> fluid, p); }

    public Fluid getFluid() { return fluidSupplier.get(); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        Fluid fluid = getFluid();
        boolean empty = fluid.defaultFluidState().isEmpty();
        Vec3 eye = player.m_146892_(), look = player.m_20154_();
        BlockPos last = null;
        // In place of the game's single ray trace, this stub samples the look line every 0.05
        // blocks out to 5.
        for (double d = 0; d <= 5.0; d += 0.05) {
            BlockPos pos = new BlockPos(eye.f_82479_ + look.f_82479_ * d, eye.f_82480_ + look.f_82480_ * d, eye.f_82481_ + look.f_82481_ * d);
            if (pos.equals(last)) continue;
            FluidState fs = level.m_6425_(pos);
            if (empty && fs.isSource()) {
                Item filled = fs.getType().getBucket();
                if (filled == Items.f_41852_) return InteractionResultHolder.fail(stack);
                if (!level.f_46443_) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
                return InteractionResultHolder.sidedSuccess(exchange(stack, player, new ItemStack(filled)), level.f_46443_);
            }
            if (!empty && !level.m_8055_(pos).m_60767_().m_76336_()) {
                if (last == null) return InteractionResultHolder.fail(stack);
                // The game evaporates water poured in an ultra-warm dimension such as the Nether;
                // this stub places the fluid block there too.
                if (!level.f_46443_) level.m_7731_(last, fluid.defaultFluidState().createLegacyBlock(), 11);
                return InteractionResultHolder.sidedSuccess(exchange(stack, player, new ItemStack(Items.f_42446_)), level.f_46443_);
            }
            last = pos;
        }
        return InteractionResultHolder.pass(stack);
    }

    private static ItemStack exchange(ItemStack held, Player player, ItemStack result) {
        if (player.m_150110_().f_35937_) return held;
        held.m_41774_(1);
        if (held.m_41619_()) return result;
        player.m_19983_(result);
        return held;
    }
}
