/*
 * Static spawn checks for dark pals: checkMonsterSpawnRules passes only when both
 * isDarkEnoughToSpawn and canPalSpawn pass.
 */
package com.lorvario.minepal.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.dimension.DimensionType;

public class DarkPal extends Pal {

	public DarkPal(EntityType<? extends Pal> type, Level worldIn) {
		super(type, worldIn);
	}

	public static boolean canPalSpawn(EntityType<? extends Animal> animal, LevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource randomIn) {
		     BlockPos blockpos = pos.m_7495_();
		     // Asks the block state at pos.m_7495_() whether the given entity type may spawn on
		     // it.
		     return worldIn.m_8055_(blockpos).m_60643_(worldIn, blockpos, animal);
		  }

		  public static boolean checkMonsterSpawnRules(EntityType<? extends Animal> animal, ServerLevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource randomIn) {
				 // The light test runs first and && stops there, so the block query is skipped
				 // whenever the spot is too bright.
				 return DarkPal.isDarkEnoughToSpawn(worldIn, pos, randomIn) && DarkPal.canPalSpawn(animal, worldIn, reason, pos, randomIn);
			  }
		  
		  public static boolean isDarkEnoughToSpawn(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
				// Sky light is compared with a fresh random draw, so brighter spots fail more
				// often rather than always.
				if (level.m_45517_(LightLayer.SKY, pos) > random.m_188503_(32)) {
					return false;
				} else {
					DimensionType dimensiontype = level.m_6042_();
					int blockLightLimit = dimensiontype.m_223570_();
					// A dimension limit of 15 or more turns off this block-light test.
					if (blockLightLimit < 15 && level.m_45517_(LightLayer.BLOCK, pos) > blockLightLimit) {
						return false;
					} else {
						// m_46470_ chooses which light reading is compared, and the threshold is
						// drawn anew from the dimension's m_223569_() on each call.
						int light = level.m_6018_().m_46470_() ? level.m_46849_(pos, 10) : level.m_46803_(pos);
						return light <= dimensiontype.m_223569_().m_214085_(random);
					}
				}
			}
}
