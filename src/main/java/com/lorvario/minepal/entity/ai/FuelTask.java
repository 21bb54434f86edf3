package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Goal that puts f_42414_ into the fuel slot of a furnace found next to the mob.
 */
public class FuelTask extends Goal {

	private final Pal mob;
	private int fuelTick;
	private int maxTick;
	private final int baseTick;

	private BlockPos targetFurnacePos;

	public FuelTask(Pal mob, int baseTick) {
		this.mob = mob;
		this.baseTick = baseTick;
	}

	@Override
	public void m_8056_() {
		if (targetFurnacePos != null) {
			mob.consumeFood(mob);
			fuelTick = 0;
			// Scaling comes before hunger doubling, applied to baseTick, as in FarmTask.
			maxTick = Math.round(baseTick * mob.getWorkAmp());
			if(mob.getHunger() <= 0) {
				maxTick = maxTick * 2;
			}
		}
	}

	@Override
	public boolean m_8036_() {
		// The scan runs on every check and sets targetFurnacePos, even when getCanSleep then fails.
		BlockPos furnacePos = findNearbyFurnace();
		return !mob.getCanSleep() && furnacePos != null;
	}

	@Override
	public void m_8041_() {
		fuelTick = 0;
		targetFurnacePos = null;
	}

	@Override
	public void m_8037_() {
		if (targetFurnacePos != null) {
			fuelTick++;
			if (fuelTick == maxTick) {
				// targetFurnacePos is non-null only after the scan found a furnace block.
				checkAndRefillFuel(targetFurnacePos);
				fuelTick = 0;
				mob.dropSan(3);
			}
		}
	}

	private BlockPos findNearbyFurnace() {
		BlockPos.MutableBlockPos blockPos = new BlockPos.MutableBlockPos();

		// Check for furnaces in a 3x3x3 area around the mob
		for (int xOffset = -1; xOffset <= 1; ++xOffset) {
			for (int yOffset = -1; yOffset <= 1; ++yOffset) {
				for (int zOffset = -1; zOffset <= 1; ++zOffset) {
					blockPos.m_122190_(mob.m_20183_().m_7918_(xOffset, yOffset, zOffset));

					BlockState state = mob.f_19853_.m_8055_(blockPos);
					Block block = state.m_60734_();

					if (block instanceof AbstractFurnaceBlock) {
						targetFurnacePos = blockPos.m_7949_();
						return blockPos.m_7949_();
					}
				}
			}
		}

		return null; // No furnaces found nearby
	}

	private void checkAndRefillFuel(BlockPos furnacePos) {
		BlockEntity tileEntity = mob.f_19853_.m_7702_(furnacePos);

		if (tileEntity instanceof AbstractFurnaceBlockEntity furnace) {
			// Check if the fuel slot is empty and if the furnace can accept coal in that slot
			if (furnace.m_8020_(1).m_41619_() && furnace.m_7013_(1, new ItemStack(Items.f_42414_))) {
				// Refill the furnace with coal
				furnace.m_6836_(1, new ItemStack(Items.f_42414_));
				// Fuel is placed only when slot 1 is empty and m_7013_ accepts it, so a partly
				// filled slot earns nothing.
				if (mob.m_217043_().m_188501_() < 0.5) {
					mob.eatFood(2, 3);
				}

				mob.addExp(mob.m_217043_().m_188503_(4) + 2);
				mob.levelUp();
			}
		}
	}

}
