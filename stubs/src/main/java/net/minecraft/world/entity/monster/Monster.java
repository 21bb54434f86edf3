// Stand-in for the game API: a hostile mob (hostile sounds, monster attributes, dark-spawn rule).
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); this.f_21364_ = 5; }

    @Override public SoundSource getSoundSource() { return SoundSource.HOSTILE; }
    @Override public float getWalkTargetValue(BlockPos pos) { return -f_19853_.m_45524_(pos, 0); }

    public static AttributeSupplier.Builder createMonsterAttributes() { return m_21552_().add(Attributes.f_22281_); }

    public static boolean isDarkEnoughToSpawn(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        if (level.m_45517_(LightLayer.SKY, pos) > random.m_188503_(32)) return false;
        return level.m_45517_(LightLayer.BLOCK, pos) == 0;
    }
    public static boolean checkMonsterSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Difficulty is not checked here, while Minecraft's rule refuses monster spawns on
        // peaceful.
        return isDarkEnoughToSpawn(level, pos, random) && level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type);
    }
}
