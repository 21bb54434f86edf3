/*
 * Variant of ItemPalball whose use handler spawns an EntityPalball built with 3.0F and a single
 * m_6686_ call, while the tooltip and stored-entity lookup come unchanged from the parent.
 */
package com.lorvario.minepal.item;

import com.lorvario.minepal.entity.EntityPalball;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemPalball3 extends ItemPalball {

    public ItemPalball3(Item.Properties properties) {
        // m_41503_(10) is applied here and then applied again by the ItemPalball constructor.
        super(properties.m_41503_(10));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand hand) {
        ItemStack itemStackIn = playerIn.m_21120_(hand);

        if (!worldIn.f_46443_) {

            EntityPalball palball = new EntityPalball(playerIn, worldIn, itemStackIn.m_41777_(), 3.0F);
            palball.m_6686_(playerIn.m_20154_().f_82479_, playerIn.m_20154_().f_82480_, playerIn.m_20154_().f_82481_, 0.5F, 0.5F);
            worldIn.m_7967_(palball);
        }

        // Same rule as the parent: the held stack is kept only for a m_7500_() player holding an
        // empty ball, and ItemStack.f_41583_ is returned otherwise.
        if (!playerIn.m_7500_() || getEntityCompound(itemStackIn) != null) {
            return InteractionResultHolder.m_19090_(ItemStack.f_41583_);
        }
        return InteractionResultHolder.m_19090_(itemStackIn);
    }
}
