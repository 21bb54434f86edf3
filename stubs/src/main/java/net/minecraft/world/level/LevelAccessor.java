// Stand-in for the game API: a world as seen by blocks and entities.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public interface LevelAccessor extends LevelReader, LevelWriter, EntityGetter {
    RandomSource m_213780_();
    void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
    void m_5898_(Player except, int type, BlockPos pos, int data);
    void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);
    MinecraftServer m_7654_();
    DifficultyInstance m_6436_(BlockPos pos);
    void gameEvent(Entity source, GameEvent event, Vec3 pos);
}
