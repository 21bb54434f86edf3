// Stand-in for the game API: the settings of a dimension (height, sky light, monster spawn light).
package net.minecraft.world.level.dimension;

import net.minecraft.util.valueproviders.IntProvider;

public class DimensionType {
    /**
     * A fixed instance here, while the game holds dimension types as registry data looked up by
     * key.
     */
    public static final DimensionType OVERWORLD = new DimensionType(true, false, -64, 384, IntProvider.uniform(0, 7), 0);

    private final boolean hasSkyLight, fixedTime;
    private final int minY, height, monsterSpawnBlockLightLimit;
    private final IntProvider monsterSpawnLightTest;

    public DimensionType(boolean hasSkyLight, boolean fixedTime, int minY, int height, IntProvider monsterSpawnLightTest, int monsterSpawnBlockLightLimit) {
        this.hasSkyLight = hasSkyLight; this.fixedTime = fixedTime; this.minY = minY; this.height = height;
        this.monsterSpawnLightTest = monsterSpawnLightTest; this.monsterSpawnBlockLightLimit = monsterSpawnBlockLightLimit;
    }

    public IntProvider m_223569_() { return monsterSpawnLightTest; }
    public int m_223570_() { return monsterSpawnBlockLightLimit; }
    public boolean hasSkyLight() { return hasSkyLight; }
    public boolean hasFixedTime() { return fixedTime; }
    public int minY() { return minY; }
    public int height() { return height; }
}
