/*
 * Goal that waits until an AbstractFurnaceBlock sits in the 3x3x3 cube around the mob, then counts
 * m_8037_ calls up to maxTick. At that point it puts an Items.f_42414_ stack into the furnace's
 * slot 1 if that slot is empty and accepts the item. Every completed count calls dropSan(3),
 * whether or not anything was placed.
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChargeTask extends Goal {
    private final Pal mob;
    private int fuelTick;
    private int maxTick;
    private final int baseTick;
    private BlockPos targetFurnacePos;

    public ChargeTask(Pal mob, int baseTick) {
        this.mob = mob;
        this.baseTick = baseTick;
    }

    @Override
    public void m_8056_() {
        if (targetFurnacePos != null) {
        	mob.consumeFood(mob);
	        fuelTick = 0;
	        // maxTick is baseTick scaled on each start: 600 at a work amp of 0.5 gives 300.
	        maxTick = Math.round(baseTick * mob.getWorkAmp());
	        // Hunger at or below 0 doubles the count, so 300 becomes 600.
	        if (mob.getHunger() <= 0.0) {
	        	maxTick *= 2;
	        }
        }
    }

    @Override
    public boolean m_8036_() {
        // findNearbyFurnace also stores the found position in targetFurnacePos, which m_8056_ and
        // m_8037_ rely on.
        BlockPos furnacePos = findNearbyFurnace();
        return !mob.getCanSleep() && (furnacePos != null);
    }

    @Override
    public void m_8041_() {
    	fuelTick = 0;
    	// Clearing the position makes the next m_8036_ call search again.
    	targetFurnacePos = null;
    }

    @Override
    public void m_8037_() {
        if (targetFurnacePos != null) {
	        fuelTick ++;
	        // The match is exact, so a maxTick of 0 never fires, because fuelTick is already 1 at
	        // the first check.
	        if (fuelTick == maxTick) {
	            checkAndRefillFuel(targetFurnacePos);
	        	fuelTick = 0;
	    		mob.dropSan(3);
	        }
        }
    }

    private BlockPos findNearbyFurnace() {
        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();
        // The first match in x, then y, then z order, each starting from -1, wins rather than the
        // nearest. So an offset of (-1, 1, 1) beats (0, 0, 0).
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    mutableBlockPos.m_122190_(mob.m_20183_().m_7918_(x, y, z));
                    BlockState state = mob.f_19853_.m_8055_(mutableBlockPos);
                    if (state.m_60734_() instanceof AbstractFurnaceBlock) {
                    	targetFurnacePos = mutableBlockPos.m_7949_();
                        return mutableBlockPos.m_7949_();
                    }
                }
            }
        }
        return null;
    }

    private void checkAndRefillFuel(BlockPos furnacePos) {
        BlockEntity tileEntity = mob.f_19853_.m_7702_(furnacePos);
        if (tileEntity instanceof AbstractFurnaceBlockEntity furnace) {
            // Rewards follow only a placement: a 0.5 chance of eatFood(2,3), plus experience of 2
            // plus a roll bounded by 4.
            if (furnace.m_8020_(1).m_41619_() && furnace.m_7013_(1, new ItemStack(Items.f_42414_))) {
                furnace.m_6836_(1, new ItemStack(Items.f_42414_));
                if (mob.m_217043_().m_188501_() < 0.5) {
                	mob.eatFood(2,3);
                }
                mob.addExp(mob.m_217043_().m_188503_(4)+2);
                mob.levelUp();
            }
        }
    }
}
