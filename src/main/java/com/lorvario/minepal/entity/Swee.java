/*
 * A pal with ATTR "ice" whose work depends on the tool in inventory slot 0: shears make it produce
 * wool on a timer, and a sword lets it fight its current target. m_8099_ adds these two goals plus
 * FreezeTask on top of Pal's goals. Both tool goals are blocked while canSleep is set and call
 * consumeFood when they start. On each productive action where the tool passes its checks, they
 * call m_41622_ on it, may call eatFood, add experience and call levelUp. Two GeckoLib controllers
 * pick sleep, walk or idle and overlay attack or special_attack.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.entity.ai.FreezeTask;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class Swee extends Pal implements IAnimatable {
    private AnimationFactory factory = new AnimationFactory(this);


    public Swee(EntityType<? extends Pal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Seeds EXPERIENCE at 100 plus a draw bounded by 200 and stores "ice" as ATTR.
        this.f_19804_.m_135372_(EXPERIENCE, 100+this.f_19796_.m_188503_(200));
        this.f_19804_.m_135372_(ATTR, "ice");
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2));
        this.f_21345_.m_25352_(2, new FreezeTask(this, 160));
        this.f_21345_.m_25352_(2, new ShearGoal(this));

    }

    public static AttributeSupplier.Builder prepareAttributes(){
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22281_, 5D)
                .m_22268_(Attributes.f_22282_, 0.1D)
                .m_22268_(Attributes.f_22283_, 1.2f)
                .m_22268_(Attributes.f_22279_, 0.15f)
                .m_22268_(Attributes.f_22277_, 50f)
                .m_22268_(Attributes.f_22284_, 0f)
                .m_22268_(Attributes.f_22278_, 0.1D);
    }

    /**
     * Sleep overrides movement while canSleep is set and holds its last frame rather than looping;
     * otherwise walk plays while moving, else idle. There is no run state.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (this.canSleep) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("sleep", ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME));
            return PlayState.CONTINUE;
        }
        if(event.isMoving()){
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
                return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }

    /**
     * Uses the same overlay rules as RidePal's: attacking state 1 first, then STATE 2.
     */
    private <E extends IAnimatable> PlayState predicate1(AnimationEvent<E> event) {

        if(getAttackingState() == 1 && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()){
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", false));
            return PlayState.CONTINUE;
        }
        if(this.f_19804_.m_135370_(STATE) == 2 && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()){
            event.getController().setAnimation(new AnimationBuilder().addAnimation("special_attack", false));
            return PlayState.CONTINUE;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
        data.addAnimationController(new AnimationController(this, "controller1", 0, this::predicate1));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Can start while canSleep is false and ShearsItem is in slot 0. One shearing happens after
     * 100 + randTick + maxTick ticks, then only the counter resets, so the same interval repeats
     * until the goal restarts and re-rolls.
     */
    private static class ShearGoal extends Goal {
        private final Swee entity;
        private int shearTick;
        private int randTick;
        private int maxTick;

        public ShearGoal(Swee entity) {
            this.entity = entity;
        }

        public boolean m_8036_() {
            return !this.entity.canSleep && this.entity.inventory.m_8020_(0).m_41720_() instanceof ShearsItem;
        }

        /**
         * A hungry pal (getHunger at most 0) gets a short interval, a draw bounded by 40, instead
         * of 600; either is scaled by getWorkAmp and rounded. For example, hunger above 0,
         * getWorkAmp 0.5 and randTick 20 give a maxTick of 300 and a payout on tick 420.
         */
        public void m_8056_() {
            this.entity.consumeFood();
            this.shearTick = 0;
            if (this.entity.getHunger() <= 0) {
                this.maxTick = this.entity.m_217043_().m_188503_(40);
            } else {
                this.maxTick = 600;
            }
            this.maxTick = Math.round(this.maxTick * this.entity.getWorkAmp());
            this.randTick = entity.f_19796_.m_188503_(100);
        }

        @Override
        public void m_8037_() {
            ++this.shearTick;
            // Equality fires once per cycle; m_8041_ then sets shearTick back to 0.
            if (shearTick == 100 + this.randTick + this.maxTick) {
                int woolCount = this.entity.f_19796_.m_188503_(2) + 1;
                ItemStack woolStack = new ItemStack(Items.f_41870_, woolCount);
                ItemStack shears = this.entity.inventory.m_8020_(0);
                // m_41622_, the eatFood chance (a draw below 0.75) and experience of 1 plus a draw
                // bounded by 7 are applied only when the shears pass the m_41619_ and m_41763_
                // checks; wool is produced either way.
                if (!shears.m_41619_() && shears.m_41763_()) {
                    shears.m_41622_(woolCount, this.entity, entity -> {});
                    if (this.entity.f_19796_.m_188501_() < 0.75) {
                        this.entity.eatFood(woolCount, 10);
                    }
                    this.entity.addExp(this.entity.f_19796_.m_188503_(7) + 1);
                    this.entity.levelUp();
                }
                // If m_19183_ accepts the stack, it merges into matching stacks in slots 9–35
                // first and any remainder goes to the first empty slot there; if refused, it drops
                // as an ItemEntity at the pal's position.
                if (!woolStack.m_41619_()) {
                    if (this.entity.getInventory().m_19183_(woolStack)) {
                        if (!tryStackItem(this.entity, woolStack)) {
                            int targetSlot = findEmptySlotInRange(this.entity, 9, 36);
                            if (targetSlot != -1) {
                                this.entity.getInventory().m_6836_(targetSlot, woolStack);
                            }
                        }
                    } else {
                        ItemEntity itemEntity = new ItemEntity(this.entity.f_19853_, this.entity.m_20182_().f_82479_, this.entity.m_20182_().f_82480_, this.entity.m_20182_().f_82481_, woolStack);
                        this.entity.f_19853_.m_7967_(itemEntity);
                    }
                }
                this.m_8041_();
            }
        }

        public void m_8041_() {
            this.shearTick = 0;
        }

        /**
         * Start is inclusive and end exclusive: (9, 36) scans 27 slots and returns -1 when all of
         * them hold items.
         */
        private int findEmptySlotInRange(Pal pal, int start, int end) {
            for (int i = start; i < end; ++i) {
                ItemStack stack = pal.getInventory().m_8020_(i);
                if (stack.m_41619_()) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Tops up stacks that match by both checks, limited by each stack's m_41741_, and shrinks
         * newItem as it goes, so a false result leaves only the remainder. For example, 2 wool
         * onto a stack of 63 with limit 64 moves 1 and leaves 1 for the empty-slot search.
         */
        private boolean tryStackItem(Pal pal, ItemStack newItem) {
            for (int i = 9; i < 36; ++i) {
                ItemStack stack = pal.getInventory().m_8020_(i);
                if (!stack.m_41619_() && ItemStack.m_150942_(stack, newItem) && ItemStack.m_41658_(stack, newItem)) {
                    int spaceLeft = stack.m_41741_() - stack.m_41613_();
                    if (spaceLeft > 0) {
                        int stackSize = Math.min(spaceLeft, newItem.m_41613_());
                        stack.m_41769_(stackSize);
                        newItem.m_41774_(stackSize);
                        if (newItem.m_41619_()) return true;
                    }
                }
            }
            return false;
        }

        private NearestVisibleLivingEntities getEntities(Pal pal) {
            return pal.m_6274_().m_21952_(MemoryModuleType.f_148205_).orElse(NearestVisibleLivingEntities.m_186106_());
        }
    }


    /**
     * Melee goal that starts only with a target, a sword in slot 0 and the pal not sleeping.
     */
    private static class AttackOwnerTargetTask extends MeleeAttackGoal{
        private final Swee entity;
        /**
         * Drives the 30-tick cycle in m_8037_; stop sets it to -1 so the first increment brings it
         * to 0.
         */
        protected int attackTimer = 0;

        public AttackOwnerTargetTask(Swee entity, double moveSpeed) {
            super(entity, moveSpeed, true);
            this.entity = entity;

        }

        public boolean m_8036_() {
            return !this.entity.canSleep && this.entity.m_5448_() != null && this.entity.inventory.m_8020_(0).m_41720_() instanceof SwordItem;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            this.entity.m_21561_(true);
            this.entity.consumeFood();
        }

        /**
         * m_21561_(false) and navigation m_26573_ run only when no target remains, while attacking
         * state always returns to 0.
         */
        @Override
        public void m_8041_() {
            super.m_8041_();
            if(f_25540_.m_5448_() == null){
                f_25540_.m_21561_(false);
                f_25540_.m_21573_().m_26573_();
            }
            this.entity.setAttackingState(0);
            attackTimer = -1;
        }

        /**
         * Returns true as soon as one Monster found by m_45976_ near the pal fails isOnSameTeam;
         * an empty list gives false.
         */
        public boolean shouldExecute() {
            {
                List<Monster> targets = this.entity.f_19853_.m_45976_(Monster.class, this.entity.m_20191_().m_82400_(3.0D));
                for (Monster target: targets)
                {
                    if(!this.entity.isOnSameTeam(target)){
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Per 30-tick cycle: tick 5 paths to the target at 2.0, tick 10 paths at 1.5 and picks the
         * attack state, and tick 25 applies a hit if the target is still in range. Timer values
         * 35, 40 and 55 reach the same steps in the second cycle.
         */
        @Override
        public void m_8037_() {

            this.attackTimer++;
            LivingEntity livingentity = this.entity.m_5448_();
            if(livingentity != null) {
                this.f_25540_.m_21391_(livingentity, 15.0F, 15.0F);
                if(this.entity.m_5448_() != null){
                    if(this.attackTimer % 30 == 5){
                        this.entity.m_21573_().m_5624_(this.entity.m_5448_(), 2.0D);
                    }
                    if(this.attackTimer % 30 == 10){
                        this.entity.m_21573_().m_5624_(this.entity.m_5448_(), 1.5D);
                        // State 2 needs m_20280_ below 3.5 and a draw bounded by 5 that is below
                        // 2; otherwise the pal gets state 1 plus a 20-tick MobEffects.f_19596_ at
                        // amplifier 1.
                        if(this.entity.m_20280_(this.entity.m_5448_()) < 3.5D && this.entity.m_217043_().m_188503_(5) < 2){
                            this.entity.setAttackingState(2);
                        } else
                        {
                            this.entity.setAttackingState(1);
                            this.entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 1));
                        }
                    }
                    if(this.attackTimer % 30 == 25 && this.entity.m_20280_(this.entity.m_5448_()) < 4.0D)
                    {
                        // The hit needs m_20280_ below 4.0 at tick 25, otherwise that cycle deals
                        // nothing. Damage is the attribute value plus getDamage(): a base of 5 and
                        // getDamage 2 give 7. The hit lands whatever the sword's state, but the
                        // follow-ups (m_41622_ of 1, an eatFood chance below 0.6, and experience
                        // of 5 plus a draw bounded by 6) need the sword to pass the m_41619_ and
                        // m_41763_ checks.
                        this.entity.m_5448_().m_6469_(DamageSource.f_19318_,(float)this.entity.m_21133_(Attributes.f_22281_) + this.entity.getDamage());
                        ItemStack sword = this.entity.inventory.m_8020_(0);
                        if(!sword.m_41619_() && sword.m_41763_()) {
                            sword.m_41622_(1, this.entity, entity -> {});
                            if(this.entity.m_217043_().m_188501_() < 0.6) this.entity.eatFood(1, 5);
                            this.entity.addExp(this.entity.f_19796_.m_188503_(6) + 5);
                            this.entity.levelUp();
                        }
                    }

                }
            } else {
                // Without a target, the timer winds down by one per tick to 0 rather than
                // resetting.
                if(this.attackTimer > 0) this.attackTimer--;
            }

        }
    }
}
