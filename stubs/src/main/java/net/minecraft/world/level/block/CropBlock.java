// Stand-in for the game API: a crop on farmland that grows through ages 0..7 and drops its produce when ripe.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.PlantType;

public class CropBlock extends BushBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;
    private final String produceId;

    public CropBlock(Properties p) { this(p, null); }
    public CropBlock(Properties p, String produceId) { super(p); this.produceId = produceId; }

    @Override protected void createBlockStateDefinition(List<Property<?>> b) { b.add(getAgeProperty()); }
    public IntegerProperty getAgeProperty() { return AGE; }
    public int m_52305_() { return 7; }
    public int getAge(BlockState s) { return s.m_61143_(getAgeProperty()); }
    public boolean m_52307_(BlockState s) { return getAge(s) >= m_52305_(); }
    /**
     * Ages outside 0..7 are clamped here; the game's setValue throws for a value the property does
     * not allow.
     */
    public BlockState m_52289_(int age) { return m_49966_().setValue(getAgeProperty(), Math.max(0, Math.min(age, m_52305_()))); }

    @Override public PlantType getPlantType(BlockGetter level, BlockPos pos) { return PlantType.CROP; }
    @Override public boolean isRandomlyTicking(BlockState s) { return !m_52307_(s); }
    @Override public void randomTick(BlockState s, ServerLevel level, BlockPos pos, RandomSource r) {
        // Growth is a flat one in three here; the game scales the chance with nearby farmland and
        // its moisture.
        if (level.m_46803_(pos) >= 9 && !m_52307_(s) && r.m_188503_(3) == 0) level.m_7731_(pos, m_52289_(getAge(s) + 1), 2);
    }
    @Override public List<ItemStack> lootDrops(BlockState s, ServerLevel level, BlockPos pos, ItemStack tool) {
        List<ItemStack> out = new ArrayList<>();
        Item seed = m_5456_();
        RandomSource r = level.m_213780_();
        if (!m_52307_(s)) { if (seed != Items.f_41852_) out.add(new ItemStack(seed)); return out; }
        Item produce = produceId == null ? null : itemById(produceId);
        if (produce != null) out.add(new ItemStack(produce));
        if (seed != Items.f_41852_) out.add(new ItemStack(seed, produce != null ? 1 + r.m_188503_(3) : 2 + r.m_188503_(3)));
        return out;
    }
}
