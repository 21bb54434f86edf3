/*
 * Crafts one item on a repeating timer. Slot 0 names the wanted result, and the nine grid slots
 * fill a 3x3 crafting container that is matched against the world's recipes. When the counter
 * reaches maxTick, craft drops the result of the first matching recipe at the mob, takes from
 * every grid slot, may feed the mob, grants experience and then sweeps nearby dropped items into
 * the non-grid slots. Both pickup helpers skip the grid slots, so collected items never land among
 * the recipe inputs.
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;
import com.lorvario.minepal.util.RecipeUtils;

import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;

public class CraftingTask extends Goal {

	private final Pal mob;
	private int craftTick;
	private int maxTick;
	private final int baseTick;

	/**
	 * These slots are read in order into the container, so 9, 10, 11 form its top row and 27, 28,
	 * 29 its bottom row. All nine lie inside 9..35, which leaves 18 other slots in that range for
	 * pickups.
	 */
	private int[] slots = {9, 10, 11, 18, 19, 20, 27, 28, 29};

	public CraftingTask(Pal mob, int baseTick) {
		this.mob = mob;
		this.baseTick = baseTick;
	}

	@Override
	public boolean m_8036_() {
		return !mob.getInventory().m_8020_(0).m_41619_() && !mob.getCanSleep() && mob.m_6084_() && mob.getOwner() != null;
	}

	@Override
	public void m_8056_() {
		if (mob.m_6084_()) {
			mob.consumeFood(mob);
			craftTick = 0;
			maxTick = baseTick;
			if(mob.getHunger() <= 0) {
				// maxTick starts from baseTick on every start. With
				// 100, hunger 0 and getWorkAmp 0.5, it becomes 200 and then 100.
				maxTick = maxTick * 2;
			}
			maxTick = Math.round(maxTick * mob.getWorkAmp());
		}
	}

	@Override
	public void m_8041_() {
		craftTick = 0;
	}

	@Override
	public void m_8037_() {
		craftTick++;
		if (craftTick == maxTick) {
			craft();
			// Sanity drops on every cycle, including cycles where no recipe matched slot 0.
			mob.dropSan(5);
			craftTick = 0;
		}
	}

	private void craft() {

		// using the crafting matrix from the pal's inventory
		CraftingContainer craftingContainer = new CraftingContainer(new AbstractContainerMenu(null, -1) {
			@Override
			public ItemStack m_7648_(Player player, int index) {
				return ItemStack.f_41583_;
			}

			@Override
			public boolean m_6875_(Player player) {
				return false;
			}
		}, 3, 3);

		// follow the crafting slots and add them to the crafting container
		for(int i = 0; i < 9; i++) {
			craftingContainer.m_6836_(i, mob.getInventory().m_8020_(slots[i]));
		}

		List<CraftingRecipe> recipes = RecipeUtils.findMatchingRecipes(craftingContainer, mob.f_19853_);

		for (CraftingRecipe recipe : recipes) {
			// Only the first recipe whose result item equals slot 0's item is used, and the break
			// below ends the loop after it.
			if (recipe.m_8043_().m_41720_() != mob.getInventory().m_8020_(0).m_41720_()) continue;
			// The dropped entity is built from the recipe's result.
			ItemEntity itemEntity = new ItemEntity(mob.f_19853_,
					mob.m_20185_(),
					mob.m_20186_(),
					mob.m_20189_(),
					recipe.m_8043_().m_41777_());
			mob.f_19853_.m_7967_(itemEntity);

			// m_7407_ with 1 runs on all nine grid slots, whatever the recipe's shape.
			for (int id : slots) {
				mob.getInventory().m_7407_(id, 1);
			}

			if (mob.m_217043_().m_188501_() < 0.8) {
				mob.eatFood(2, 4);
			}

			mob.addExp(mob.m_217043_().m_188503_(6) + 5);
			mob.levelUp();

			// The drop was spawned at the mob's own position, so this sweep collects it along with
			// anything else inside the box grown by 2.
			pickUpDroppedItems(mob);
			break;
		}
	}

	private void pickUpDroppedItems(Pal pal) {
		List<ItemEntity> items = pal.f_19853_.m_45976_(ItemEntity.class, pal.m_20191_().m_82400_(2));
		for (ItemEntity itemEntity : items) {
			ItemStack itemStack = itemEntity.m_32055_();
			if (!itemStack.m_41619_() && pal.getInventory().m_19183_(itemStack)) {
				// tryStackItem reports success after merging into the first slot with room, even
				// if part of the stack is left over. In that case the entity is removed only once
				// its stack passes m_41619_.
				if (!tryStackItem(pal, itemStack)) {
					int targetSlot = findEmptySlotInRange(pal, 9, 36);
					if (targetSlot != -1) {
						pal.getInventory().m_6836_(targetSlot, itemStack);
						itemEntity.m_146870_();
					}
				} else if (itemStack.m_41619_()) {
					itemEntity.m_146870_();
				}
			}
		}
	}


	private int findEmptySlotInRange(Pal pal, int start, int end) {
		for (int i = start; i < end; i++) {
			boolean isGridSlot = false;
			for(int j = 0; j < 9; j++) {
				if(i == slots[j]) {
					isGridSlot = true;
					break;
				}
			}
			if (!isGridSlot) {
				ItemStack stack = pal.getInventory().m_8020_(i);
				if (stack.m_41619_()) {
					return i;
				}
			}
		}
		return -1;
	}

	private boolean tryStackItem(Pal pal, ItemStack newItem) {
		for (int i = 9; i < 36; i++) {
			boolean isGridSlot = false;
			for(int j = 0; j < 9; j++) {
				if(i == slots[j]) {
					isGridSlot = true;
					break;
				}
			}
			if(!isGridSlot) {
				ItemStack stack = pal.getInventory().m_8020_(i);
				if (!stack.m_41619_()) {
					if (ItemStack.m_150942_(stack, newItem) && ItemStack.m_41658_(stack, newItem)) {
						// Example: m_41741_ 64 and m_41613_ 60 give spaceLeft 4. An incoming count
						// of 10 then gives stackSize 4, and the other 6 stay with the item entity.
						int spaceLeft = stack.m_41741_() - stack.m_41613_();
						if (spaceLeft > 0) {
							int stackSize = Math.min(spaceLeft, newItem.m_41613_());
							stack.m_41769_(stackSize);
							newItem.m_41774_(stackSize);
							return true; // Item successfully stacked
						}
					}
				}
			}
		}
		return false; // Item couldn't be stacked
	}

}
