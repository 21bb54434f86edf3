// Stand-in for the game API: Forge's fluid type (the shared physical properties of a still and a flowing fluid).
package net.minecraftforge.fluids;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidType {
    public static final int BUCKET_VOLUME = 1000;

    private final String descriptionId;
    private final double motionScale;
    private final boolean canPushEntity, canSwim, canDrown, canExtinguish, canConvertToSource, supportsBoating, canHydrate;
    private final float fallDistanceModifier;
    private final int lightLevel, density, temperature, viscosity;

    public FluidType(Properties p) {
        descriptionId = p.descriptionId; motionScale = p.motionScale; canPushEntity = p.canPushEntity; canSwim = p.canSwim;
        canDrown = p.canDrown; canExtinguish = p.canExtinguish; canConvertToSource = p.canConvertToSource;
        supportsBoating = p.supportsBoating; canHydrate = p.canHydrate; fallDistanceModifier = p.fallDistanceModifier;
        lightLevel = p.lightLevel; density = p.density; temperature = p.temperature; viscosity = p.viscosity;
    }

    /**
     * The result is rebuilt on every call, and an unregistered type gives
     * "fluid_type.unregistered". Forge caches the id on first use, and for a missing key its
     * Util.makeDescriptionId gives "fluid_type.unregistered_sadface".
     */
    public String getDescriptionId() {
        if (descriptionId != null) return descriptionId;
        ResourceLocation id = ForgeRegistries.FLUID_TYPES.get().getKey(this);
        return id == null ? "fluid_type.unregistered" : "fluid_type." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public Component getDescription() { return Component.m_237115_(getDescriptionId()); }
    public double motionScale() { return motionScale; }
    public boolean canPushEntity() { return canPushEntity; }
    public boolean canSwim() { return canSwim; }
    public boolean canDrown() { return canDrown; }
    public boolean canExtinguish() { return canExtinguish; }
    public boolean canConvertToSource() { return canConvertToSource; }
    public boolean supportsBoating() { return supportsBoating; }
    public boolean canHydrate() { return canHydrate; }
    public float getFallDistanceModifier() { return fallDistanceModifier; }
    public int getLightLevel() { return lightLevel; }
    public int getDensity() { return density; }
    public int getTemperature() { return temperature; }
    public int getViscosity() { return viscosity; }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.FLUID_TYPES.get().getKey(this);
        return "FluidType[" + (id == null ? "unregistered" : id) + "]";
    }

    public static final class Properties {
        private String descriptionId;
        private double motionScale = 0.014D;
        private boolean canPushEntity = true, canSwim = true, canDrown = true, canExtinguish, canConvertToSource, supportsBoating, canHydrate;
        private float fallDistanceModifier = 0.5F;
        private int lightLevel, density = 1000, temperature = 300, viscosity = 1000;

        private Properties() { }

        public static Properties create() { return new Properties(); }
        public Properties descriptionId(String id) { descriptionId = id; return this; }
        public Properties motionScale(double v) { motionScale = v; return this; }
        public Properties canPushEntity(boolean v) { canPushEntity = v; return this; }
        public Properties canSwim(boolean v) { canSwim = v; return this; }
        public Properties canDrown(boolean v) { canDrown = v; return this; }
        public Properties fallDistanceModifier(float v) { fallDistanceModifier = v; return this; }
        public Properties canExtinguish(boolean v) { canExtinguish = v; return this; }
        public Properties canConvertToSource(boolean v) { canConvertToSource = v; return this; }
        public Properties supportsBoating(boolean v) { supportsBoating = v; return this; }
        public Properties canHydrate(boolean v) { canHydrate = v; return this; }
        public Properties lightLevel(int v) { lightLevel = v; return this; }
        public Properties density(int v) { density = v; return this; }
        public Properties temperature(int v) { temperature = v; return this; }
        public Properties viscosity(int v) { viscosity = v; return this; }
    }
}
