// Stand-in for the game API: a potion; drinking it gives its potion's effects and leaves a glass bottle.
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

import java.util.List;

/**
 * Unlike the game, drinking takes no use time: using the item applies its effects at once. A
 * non-drinkable one, as the splash and lingering potions are here, just passes instead of being
 * thrown.
 */
public class PotionItem extends Item {
    private final boolean drinkable;

    public PotionItem(Item.Properties p) { this(p, true); }

    public PotionItem(Item.Properties p, boolean drinkable) { super(p); this.drinkable = drinkable; }

    @Override public ItemStack getDefaultInstance() { return PotionUtils.m_43549_(super.getDefaultInstance(), Potions.WATER); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!drinkable) return InteractionResultHolder.pass(stack);
        return InteractionResultHolder.consume(m_5922_(stack, level, player));
    }

    @Override public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_) for (MobEffectInstance e : PotionUtils.getMobEffects(stack)) entity.m_7292_(new MobEffectInstance(e));
        if (entity instanceof Player p && p.m_150110_().f_35937_) return stack;
        stack.m_41774_(1);
        return stack.m_41619_() ? new ItemStack(Items.GLASS_BOTTLE) : stack;
    }

    @Override public String getDescriptionId(ItemStack stack) { return PotionUtils.m_43579_(stack).getName(m_5524_() + ".effect."); }

    @Override public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        List<MobEffectInstance> effects = PotionUtils.getMobEffects(stack);
        if (effects.isEmpty()) tooltip.add(Component.m_237115_("effect.none").m_130940_(ChatFormatting.GRAY));
        for (MobEffectInstance e : effects) {
            var line = Component.m_237115_(e.getDescriptionId());
            if (e.getAmplifier() > 0) line.m_130946_(" ").m_7220_(Component.m_237115_("potion.potency." + e.getAmplifier()));
            if (e.getDuration() > 20) line.m_130946_(String.format(" (%d:%02d)", e.getDuration() / 1200, e.getDuration() / 20 % 60));
            tooltip.add(line.m_130940_(e.m_19544_().isBeneficial() ? ChatFormatting.BLUE : ChatFormatting.RED));
        }
    }
}
