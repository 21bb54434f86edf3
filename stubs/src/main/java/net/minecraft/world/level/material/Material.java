// Stand-in for the game API: a block's material (liquid, solid, replaceable, flammable).
package net.minecraft.world.level.material;

public final class Material {
    public static final Material AIR = new Material("air", false, false, false, true, false);
    public static final Material PLANT = new Material("plant", false, false, false, false, false);
    public static final Material REPLACEABLE_PLANT = new Material("replaceable_plant", false, false, false, true, true);
    public static final Material f_76305_ = new Material("water", true, false, false, true, false);
    public static final Material WATER = f_76305_;
    public static final Material LAVA = new Material("lava", true, false, false, true, false);
    public static final Material FIRE = new Material("fire", false, false, false, true, false);
    public static final Material DECORATION = new Material("decoration", false, false, false, false, false);
    public static final Material f_76320_ = new Material("wood", false, true, true, false, true);
    public static final Material WOOD = f_76320_;
    public static final Material STONE = new Material("stone", false, true, true, false, false);
    public static final Material DIRT = new Material("dirt", false, true, true, false, false);
    public static final Material GRASS = new Material("grass", false, true, true, false, false);
    public static final Material SAND = new Material("sand", false, true, true, false, false);
    public static final Material LEAVES = new Material("leaves", false, true, true, false, true);
    public static final Material WOOL = new Material("wool", false, true, true, false, true);
    public static final Material GLASS = new Material("glass", false, true, true, false, false);
    public static final Material ICE = new Material("ice", false, true, true, false, false);
    public static final Material f_76279_ = new Material("metal", false, true, true, false, false);
    public static final Material METAL = f_76279_;
    public static final Material HEAVY_METAL = new Material("heavy_metal", false, true, true, false, false);

    private final String name;
    private final boolean liquid, solid, blocksMotion, replaceable, flammable;

    /**
     * Takes five flags only, while Minecraft's Material also has a map colour, a piston push
     * reaction and a solid-blocking flag.
     */
    public Material(String name, boolean liquid, boolean solid, boolean blocksMotion, boolean replaceable, boolean flammable) {
        this.name = name; this.liquid = liquid; this.solid = solid; this.blocksMotion = blocksMotion;
        this.replaceable = replaceable; this.flammable = flammable;
    }

    public boolean m_76332_() { return liquid; }
    public boolean m_76336_() { return replaceable; }
    public boolean isSolid() { return solid; }
    public boolean blocksMotion() { return blocksMotion; }
    public boolean isFlammable() { return flammable; }
    @Override public String toString() { return "Material{" + name + "}"; }
}
