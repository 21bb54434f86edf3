// Stand-in for the game API: fire; it burns entities inside it and burns out over time.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
    private final float fireDamage;

    public BaseFireBlock(Properties p, float fireDamage) { super(p); this.fireDamage = fireDamage; }

    /**
     * Only deals damage; the game also sets entities that are not fire-immune alight.
     */
    @Override public void entityInside(BlockState s, Level level, BlockPos pos, Entity entity) { entity.m_6469_(DamageSource.IN_FIRE, fireDamage); }
    @Override public boolean isRandomlyTicking(BlockState s) { return true; }
    /**
     * The game burns fire out by age on scheduled ticks, not by this random tick.
     */
    @Override public void randomTick(BlockState s, ServerLevel level, BlockPos pos, RandomSource r) {
        if (!keepsBurningOn(level.m_8055_(pos.m_7495_())) && r.m_188503_(3) == 0) level.m_7471_(pos, false);
    }
    protected boolean keepsBurningOn(BlockState below) { return false; }
    @Override public List<ItemStack> lootDrops(BlockState s, ServerLevel level, BlockPos pos, ItemStack tool) { return new ArrayList<>(); }
}
