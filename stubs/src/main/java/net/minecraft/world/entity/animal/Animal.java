// Stand-in for the game API: an ageable animal that can be fed its food to fall in love (breeding readiness).
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    public boolean isFood(ItemStack stack) { return stack.m_41720_() == Items.WHEAT; }
    public boolean canFallInLove() { return inLove <= 0; }
    public boolean isInLove() { return inLove > 0; }
    /**
     * The player argument is ignored here, while Minecraft also stores that player's UUID as the
     * love cause and saves it.
     */
    public void setInLove(Player player) { inLove = 600; f_19853_.m_7605_(this, (byte) 18); }
    public void resetLove() { inLove = 0; }
    public int getInLoveTime() { return inLove; }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (isFood(stack)) {
            if (!f_19853_.f_46443_ && getAge() == 0 && canFallInLove()) {
                if (!player.m_7500_()) stack.m_41774_(1);
                setInLove(player);
                return InteractionResult.SUCCESS;
            }
            if (isBaby()) {
                if (!player.m_7500_()) stack.m_41774_(1);
                ageUp((int) (-getAge() / 20 * 0.1F));
                return InteractionResult.m_19078_(f_19853_.f_46443_);
            }
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (getAge() != 0) inLove = 0;
        if (inLove > 0) --inLove;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        inLove = 0;
        return super.m_6469_(source, amount);
    }

    /**
     * This stub always gives 0, while Minecraft's Animal prefers grass blocks below and otherwise
     * scores by light level.
     */
    @Override public float getWalkTargetValue(BlockPos pos) { return 0.0F; }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("InLove", inLove); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); inLove = tag.m_128451_("InLove"); }
}
