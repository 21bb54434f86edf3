// Stand-in for the game API: Forge's data-driven flowing fluid (its type, still/flowing forms, bucket, block and spread settings).
package net.minecraftforge.fluids;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

import java.util.function.Supplier;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Supplier<? extends FluidType> fluidType;
    private final Supplier<? extends Fluid> flowing, still;
    private final Supplier<? extends Item> bucket;
    private final Supplier<? extends LiquidBlock> block;
    private final int slopeFindDistance, levelDecreasePerBlock, tickRate;
    private final float explosionResistance;

    protected ForgeFlowingFluid(Properties p) {
        fluidType = p.fluidType; still = p.still; flowing = p.flowing; bucket = p.bucket; block = p.block;
        slopeFindDistance = p.slopeFindDistance; levelDecreasePerBlock = p.levelDecreasePerBlock; tickRate = p.tickRate;
        explosionResistance = p.explosionResistance;
    }

    @Override public FluidType getFluidType() { return fluidType.get(); }
    @Override public Fluid getFlowing() { return flowing.get(); }
    @Override public Fluid getSource() { return still.get(); }
    @Override public Item getBucket() { return bucket != null ? bucket.get() : Items.f_41852_; }
    /**
     * Gives the block's default state and ignores the fluid state's level, whereas Forge sets
     * LiquidBlock.LEVEL from the state's legacy level. Without a block this defers to super rather
     * than to the air block Forge returns.
     */
    @Override public BlockState createLegacyBlock(FluidState state) { return block != null ? block.get().m_49966_() : super.createLegacyBlock(state); }
    @Override public boolean isSame(Fluid other) { return other == still.get() || other == flowing.get(); }

    public int getSlopeFindDistance() { return slopeFindDistance; }
    public int getDropOff() { return levelDecreasePerBlock; }
    public int getTickDelay() { return tickRate; }
    public float getExplosionResistance() { return explosionResistance; }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
        @Override public boolean isSource(FluidState state) { return false; }
        /**
         * Ignores the state and always returns 8 minus the drop-off, so with the default drop-off
         * of 1 every flowing state reports 7, whereas Forge's Flowing returns the state's LEVEL
         * property.
         */
        @Override public int getAmount(FluidState state) { return 8 - getDropOff(); }
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }
        @Override public boolean isSource(FluidState state) { return true; }
        @Override public int getAmount(FluidState state) { return 8; }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still, flowing;
        private Supplier<? extends Item> bucket;
        private Supplier<? extends LiquidBlock> block;
        private int slopeFindDistance = 4, levelDecreasePerBlock = 1, tickRate = 5;
        private float explosionResistance = 1;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType; this.still = still; this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }
        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }
        public Properties slopeFindDistance(int d) { slopeFindDistance = d; return this; }
        public Properties levelDecreasePerBlock(int d) { levelDecreasePerBlock = d; return this; }
        public Properties tickRate(int t) { tickRate = t; return this; }
        public Properties explosionResistance(float r) { explosionResistance = r; return this; }
    }
}
