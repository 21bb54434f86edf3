/*
 * Adds no behaviour to Pal; its constructor only passes the type and level up.
 */
package com.lorvario.minepal.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ElectricPal extends Pal{
    public ElectricPal(EntityType<? extends Pal> type, Level worldIn) {
		super(type, worldIn);
	}
}
