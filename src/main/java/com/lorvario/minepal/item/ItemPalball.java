/*
 * Implements a throwable ball item that, on one side only, launches an EntityPalball carrying a
 * copy of the held stack, and builds a tooltip from whatever entity data the stack keeps under
 * "StoredEntity". getEntityCompound is the lookup both paths share: the use handler checks it to
 * decide which stack to hand back, and the tooltip reads the stored id, name override and custom
 * name from it. Subclasses keep the tooltip and lookup but replace the use handler, changing the
 * float passed to EntityPalball.
 */
package com.lorvario.minepal.item;

import com.lorvario.minepal.Main;
import com.lorvario.minepal.entity.EntityPalball;
import com.lorvario.minepal.util.NBTHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemPalball extends Item {

    public ItemPalball(Item.Properties properties) {
        // Every ball has m_41503_(10) applied to its properties before the base Item receives
        // them.
        super(properties.m_41503_(10));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand hand) {
        ItemStack itemStackIn = playerIn.m_21120_(hand);

        // Runs only when f_46443_ is false, so the entity is created and spawned once rather than
        // on both sides.
        if (!worldIn.f_46443_) {

            // The entity gets a copy made by m_41777_(), so it keeps the stack's data even though
            // the held stack may be swapped for the returned one below; 1.0F is the value the
            // subclasses change.
            EntityPalball palball = new EntityPalball(playerIn, worldIn, itemStackIn.m_41777_(), 1.0F);
            palball.m_6686_(playerIn.m_20154_().f_82479_, playerIn.m_20154_().f_82480_, playerIn.m_20154_().f_82481_, 0.5F, 0.5F);
            palball.m_6686_(playerIn.m_20154_().f_82479_, playerIn.m_20154_().f_82480_, playerIn.m_20154_().f_82481_, 0.5F, 0.5F);
            palball.m_6686_(playerIn.m_20154_().f_82479_, playerIn.m_20154_().f_82480_, playerIn.m_20154_().f_82481_, 0.5F, 0.5F);
            worldIn.m_7967_(palball);
        }

        // The held stack is kept only when m_7500_() is true and the ball has no stored entity; in
        // every other case, including a m_7500_() player throwing a filled ball,
        // ItemStack.f_41583_ is returned.
        if (!playerIn.m_7500_() || getEntityCompound(itemStackIn) != null) {
            return InteractionResultHolder.m_19090_(ItemStack.f_41583_);
        }
        return InteractionResultHolder.m_19090_(itemStackIn);
    }

    @Override
    public void m_7373_(ItemStack stack, Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        CompoundTag entityTag = getEntityCompound(stack);

        if (Screen.m_96638_())
            tooltip.add(Component.m_237115_("tooltip.peleball"));
        else
            tooltip.add(Component.m_237115_("tooltip.shift"));

        // The name starts as the "id" string and is replaced by "peleball_name" when present; for
        // example id "a" with peleball_name "b" gives "b", which is then used as a translation
        // key.
        if (entityTag != null) {
            String entityName = entityTag.m_128461_("id");
            if (entityTag.m_128441_("peleball_name"))
                entityName = entityTag.m_128461_("peleball_name");
            if (entityTag.m_128441_("CustomName")) {
                // Read before parsing so the raw text is still available for the warning if
                // m_130701_ throws.
                String customNameString = entityTag.m_128461_("CustomName");
                try {
                    MutableComponent customName = Component.Serializer.m_130701_(entityTag.m_128461_("CustomName"));

                    customName.m_130944_(ChatFormatting.BLUE, ChatFormatting.ITALIC);

                    tooltip.add(Component.m_237110_("tooltip.peleball.stored_custom_name", customName, Component.m_237115_(entityName).m_130940_(ChatFormatting.AQUA)));
                } catch (Exception exception) {
                    Main.LOGGER.warn("Failed to parse entity custom name {}", customNameString, exception);
                    tooltip.add(Component.m_237110_("tooltip.peleball.stored", Component.m_237115_(entityName).m_130940_(ChatFormatting.AQUA)));
                }
            } else {
                tooltip.add(Component.m_237110_("tooltip.peleball.stored", Component.m_237115_(entityName).m_130940_(ChatFormatting.AQUA)));
            }
        } else {
            tooltip.add(Component.m_237115_("tooltip.peleball.empty").m_130940_(ChatFormatting.GRAY));
        }
    }

    /**
     * Returns null when the "StoredEntity" tag is absent; both callers treat null as an empty
     * ball.
     */
    public CompoundTag getEntityCompound(ItemStack stack) {
        return NBTHelper.hasTag(stack, "StoredEntity") ? NBTHelper.getTag(stack, "StoredEntity") : null;
    }

}
