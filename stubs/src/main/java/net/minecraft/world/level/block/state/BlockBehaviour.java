// Stand-in for the game API: a block's settings (Properties) and the state methods (BlockStateBase).
package net.minecraft.world.level.block.state;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    public static class Properties {
        Material material;
        boolean hasCollision = true, drops = true, randomTicks, canOcclude = true;
        float destroyTime, explosionResistance;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        Set<PlantType> sustains = new HashSet<>();

        private Properties(Material material) { this.material = material; }

        public static Properties m_60939_(Material material) { return new Properties(material); }
        public static Properties m_60926_(BlockBehaviour other) {
            Properties o = other.properties, p = new Properties(o.material);
            p.hasCollision = o.hasCollision; p.drops = o.drops; p.randomTicks = o.randomTicks; p.canOcclude = o.canOcclude;
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.lightEmission = o.lightEmission;
            p.sustains = new HashSet<>(o.sustains);
            return p;
        }
        public Properties m_60978_(float strength) { return strength(strength, strength); }
        public Properties strength(float destroyTime, float resistance) { this.destroyTime = destroyTime; this.explosionResistance = resistance; return this; }
        public Properties instabreak() { return strength(0, 0); }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_222994_() { drops = false; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties randomTicks() { randomTicks = true; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        /**
         * The game's Properties has no such setting; there, whether soil sustains a plant is
         * decided by the block's canSustainPlant.
         */
        public Properties sustains(PlantType... types) { sustains.addAll(java.util.Arrays.asList(types)); return this; }

        public Material material() { return material; }
        public boolean hasCollision() { return hasCollision; }
        public boolean hasDrops() { return drops; }
        public boolean isRandomlyTicking() { return randomTicks; }
        public boolean sustainsPlant(PlantType type) { return sustains.contains(type); }
        public boolean canOcclude() { return canOcclude; }
        public float destroyTime() { return destroyTime; }
        public float explosionResistance() { return explosionResistance; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block block, Map<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values) { super(block, values); }

        private BlockState self() { return (BlockState) this; }

        public Block m_60734_() { return owner; }
        public Material m_60767_() { return owner.properties().material(); }
        public Material getMaterial() { return m_60767_(); }
        public boolean m_204336_(TagKey<Block> tag) { return tag.contains(owner); }
        public boolean is(Block block) { return owner == block; }
        public boolean isAir() { return owner.isAirBlock(); }
        public FluidState getFluidState() { return owner.getFluidState(self()); }
        public int getLightEmission() { return owner.properties().lightEmission.applyAsInt(self()); }
        public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
        public float getDestroySpeed() { return owner.properties().destroyTime(); }
        /**
         * Here this is one box or null; the game's collision shape is a voxel shape that can be
         * several boxes and depend on the colliding entity.
         */
        public AABB getCollisionBox() { return owner.getCollisionBox(self()); }
        public boolean blocksSkyLight() { return owner.properties().canOcclude() && m_60767_().isSolid() || !getFluidState().isEmpty(); }
        public boolean isRandomlyTicking() { return owner.isRandomlyTicking(self()); }
        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.randomTick(self(), level, pos, random); }
        public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.canSurvive(self(), level, pos); }
        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(self(), level, hit.m_82425_(), player, hand, hit);
        }

        /**
         * The entity type is ignored here; in the game, leaves accept ocelots and parrots, and the
         * test is a sturdy top face from the block's shape.
         */
        public boolean m_60643_(BlockGetter level, BlockPos pos, EntityType<?> type) {
            AABB box = getCollisionBox();
            return box != null && m_60767_().blocksMotion() && !(owner instanceof LeavesBlock) && getLightEmission() < 14
                    && box.maxY >= 1.0 && box.minX <= 0 && box.minZ <= 0 && box.maxX >= 1 && box.maxZ >= 1;
        }
        public void m_60682_(Level level, BlockPos pos, Entity entity) { owner.entityInside(self(), level, pos, entity); }

        public boolean canSustainPlant(BlockGetter level, BlockPos pos, Direction facing, IPlantable plant) {
            return owner.canSustainPlant(self(), level, pos, facing, plant);
        }
    }
}
