/*
 * On a timer that restarts every cycle, converts fluids and removes fire in the nine blocks at the
 * level under the Pal, but only while m_20096_ is true. Fluid tagged f_13131_ becomes
 * Blocks.f_50126_, and fluid tagged f_13132_ becomes Blocks.f_50080_. The cycle length is
 * baseTick, doubled at zero hunger and then scaled by getWorkAmp. Sanity drops by 5 each cycle
 * whether or not m_20096_ held.
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class FreezeTask extends Goal {

	private final Pal mob;
	private int freezeTick;
	private int maxTick;
	private final int baseTick;

	public FreezeTask(Pal mob, int baseTick) {
		this.mob = mob;
		this.baseTick = baseTick;
	}

	@Override
	public boolean m_8036_() {
		return !mob.getCanSleep() && mob.m_6084_() && mob.getOwner() != null;
	}

	@Override
	public void m_8056_() {
		if (mob.m_6084_()) {
			mob.consumeFood(mob);
			freezeTick = 0;
			maxTick = baseTick;
			if(mob.getHunger() <= 0) {
				maxTick = maxTick * 2;
			}
			maxTick = Math.round(maxTick * mob.getWorkAmp());
		}
	}

	@Override
	public void m_8041_() {
		freezeTick = 0;
	}

	@Override
	public void m_8037_() {

		freezeTick++;
		if (freezeTick == maxTick) {

			if(mob.m_20096_()) {

				BlockPos pos = mob.m_20097_();

				for (int x = -1; x <= 1; x++) {
					for (int z = -1; z <= 1; z++) {
						BlockPos temp = new BlockPos(pos.m_123341_() + x, pos.m_123342_(), pos.m_123343_() + z);
						FluidState fluidState = mob.f_19853_.m_6425_(temp);

						if (fluidState.m_205070_(FluidTags.f_13131_)) {
							mob.f_19853_.m_7731_(temp, Blocks.f_50126_.m_49966_(), 2);
						}
						if (fluidState.m_205070_(FluidTags.f_13132_)) {
							mob.f_19853_.m_7731_(temp, Blocks.f_50080_.m_49966_(), 2);
						}
						// The block is read again after the fluid changes, so the fire test sees
						// the updated block.
						BlockState state = mob.f_19853_.m_8055_(temp);
						if (state.m_60734_() instanceof BaseFireBlock) {
							mob.f_19853_.m_7471_(temp, false);
						}

					}
				}
			}

			freezeTick = 0;
			mob.dropSan(5);
		}
	}

}
