// Stand-in for the game API: a block kind with its states, drops, shape and hooks.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private static final AABB FULL = new AABB(0, 0, 0, 1, 1, 1);
    private final List<Property<?>> stateProperties;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        List<Property<?>> props = new ArrayList<>();
        createBlockStateDefinition(props);
        stateProperties = List.copyOf(props);
        Map<Property<?>, Comparable<?>> def = new LinkedHashMap<>();
        for (Property<?> p : stateProperties) def.put(p, p.getPossibleValues().get(0));
        defaultState = stateFor(def);
    }

    protected void createBlockStateDefinition(List<Property<?>> builder) {}
    protected final void registerDefaultState(BlockState state) { defaultState = state; }
    public List<Property<?>> getStateProperties() { return stateProperties; }

    public BlockState stateFor(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(new LinkedHashMap<>(values), v -> new BlockState(this, v));
    }
    public BlockState m_49966_() { return defaultState; }
    public BlockState defaultBlockState() { return defaultState; }

    @Override public Item m_5456_() { return Item.BY_BLOCK.getOrDefault(this, Items.f_41852_); }
    public ResourceLocation getRegistryName() { return ForgeRegistries.BLOCKS.getKey(this); }
    public String getDescriptionId() {
        ResourceLocation id = getRegistryName();
        return id == null ? "block.unregistered" : "block." + id.getNamespace() + "." + id.getPath();
    }
    public boolean isAirBlock() { return false; }

    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultState; }
    public FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }
    public AABB getCollisionBox(BlockState state) { return properties.hasCollision() ? FULL : null; }
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {}
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {}
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}
    public boolean isRandomlyTicking(BlockState state) { return properties.isRandomlyTicking(); }
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    /**
     * Checks only the plant types listed in this block's properties; Forge decides by plant type
     * against block tags and specific blocks.
     */
    public boolean canSustainPlant(BlockState state, BlockGetter level, BlockPos pos, Direction facing, IPlantable plant) {
        return properties.sustainsPlant(plant.getPlantType(level, pos.relative(facing)));
    }
    /**
     * Drops one of the block's own item, ignoring the tool; the game rolls the block's loot table
     * instead.
     */
    public List<ItemStack> lootDrops(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool) {
        List<ItemStack> out = new ArrayList<>();
        Item item = m_5456_();
        if (properties.hasDrops() && item != Items.f_41852_) out.add(new ItemStack(item));
        return out;
    }
    protected static Item itemById(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
        return state.m_60734_().lootDrops(state, level, pos, tool);
    }
    public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
        // Unlike the game, never calls spawnAfterBreak, so breaking a block drops no experience.
        if (level instanceof ServerLevel sl) for (ItemStack s : m_49874_(state, sl, pos, be, entity, tool)) m_49840_(level, pos, s);
    }
    public static void dropResources(BlockState state, Level level, BlockPos pos) { m_49881_(state, level, pos, level.m_7702_(pos), null, ItemStack.f_41583_); }
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.m_5776_() || stack.m_41619_() || !level.m_46469_().m_46207_(GameRules.RULE_DOBLOCKDROPS)) return;
        RandomSource r = level.m_213780_();
        double x = pos.m_123341_() + 0.5 + (r.nextDouble() - 0.5) * 0.5, y = pos.m_123342_() + 0.5 + (r.nextDouble() - 0.5) * 0.5 - 0.125;
        double z = pos.m_123343_() + 0.5 + (r.nextDouble() - 0.5) * 0.5;
        // The game also gives the item its default pickup delay before adding it; this does not.
        level.m_7967_(new ItemEntity(level, x, y, z, stack));
    }

    @Override public String toString() {
        ResourceLocation id = getRegistryName();
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
