// Stand-in for the game API: nether wart, growing ages 0..3 on soul sand.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.PlantType;

public class NetherWartBlock extends BushBlock {
    public static final IntegerProperty f_54967_ = BlockStateProperties.AGE_3;

    public NetherWartBlock(Properties p) { super(p); }

    @Override protected void createBlockStateDefinition(List<Property<?>> b) { b.add(f_54967_); }
    @Override public PlantType getPlantType(BlockGetter level, BlockPos pos) { return PlantType.NETHER; }
    @Override public boolean isRandomlyTicking(BlockState s) { return s.m_61143_(f_54967_) < 3; }
    @Override public void randomTick(BlockState s, ServerLevel level, BlockPos pos, RandomSource r) {
        int age = s.m_61143_(f_54967_);
        if (age < 3 && r.m_188503_(10) == 0) level.m_7731_(pos, s.setValue(f_54967_, age + 1), 2);
    }
    @Override public List<ItemStack> lootDrops(BlockState s, ServerLevel level, BlockPos pos, ItemStack tool) {
        List<ItemStack> out = super.lootDrops(s, level, pos, tool);
        // Tool enchantments are ignored here; the game's loot table adds a Fortune bonus to the
        // ripe count.
        if (!out.isEmpty() && s.m_61143_(f_54967_) >= 3) out.get(0).m_41764_(2 + level.m_213780_().m_188503_(3));
        return out;
    }
}
