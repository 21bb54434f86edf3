/*
 * Defines a rideable electric pal with its own steering and interaction rules, plus a combat goal
 * that calls down lightning at range. m_6688_ returns the first passenger. m_7023_ reads that
 * rider's input to set heading and speed, and the run animation uses the same lookup. m_6071_
 * checks its cases in a fixed order: an enchanted golden apple, then opening the menu, then
 * mounting, then the parent's handling. The inner goal chooses melee or lightning by squared
 * distance, but only melee sets the attacking state that the overlay controller reads.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.container.PalContainer;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnchantedGoldenAppleItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class Rayhound extends RidePal  implements  IAnimatable{
    private AnimationFactory factory = new AnimationFactory(this);
    public Rayhound(EntityType<? extends Pal> entityType, Level world ) {
        super(entityType, world);
        // Only ATTR is set here. Every other data entry keeps the value the parent gave it.
        f_19804_.m_135372_(ATTR, "electric");
    }

    @Override
    protected void m_8099_(){
        super.m_8099_();
        // This task is the only one added on top of the parent's. With fireBreathRange 5.0 the
        // near band is a squared distance below 25 and the ranged band is 25 up to 35.
        this.f_21345_.m_25352_(3, new AttackOwnerTargetTask(this, 2.0, 5.0D, 30));
    }

    public static AttributeSupplier.Builder prepareAttributes(){
        // Same shape as the other pals' builders, with values such as 45 for f_22276_ and 6 for
        // f_22281_.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 45D).m_22268_(Attributes.f_22281_, 6D).m_22268_(Attributes.f_22282_, 0.1D).m_22268_(Attributes.f_22283_, 1.0D).m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22277_, 50D).m_22268_(Attributes.f_22284_, 0.2D).m_22268_(Attributes.f_22278_, 0.1D);
    }
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (canSleep) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("sleep", ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME));
            return PlayState.CONTINUE;
        }
        else if((this.m_6688_() != null) && event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            return PlayState.CONTINUE;
        }
        else if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            return PlayState.CONTINUE;
        }

        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }


    /**
     * Only state 1 has an overlay. The ranged branch never sets a state, so no overlay plays for
     * it.
     */
    private <E extends IAnimatable> PlayState predicate1(AnimationEvent<E> event) {
        if (this.getAttackingState() == 1 && !this.f_20890_ && !(this.m_21223_() < 0.01) && !this.m_21224_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData animationData) {
        animationData.addAnimationController(new AnimationController(this, "controller",0, this::predicate));
        animationData.addAnimationController(new AnimationController(this, "controller1",0, this::predicate1));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }


    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // This case is checked before taming, so any player can feed the apple, even to an untamed
        // Rayhound.
        if (itemstack.m_41720_() instanceof EnchantedGoldenAppleItem) {
            // Adds 100000 plus a random offset from f_19796_, then calls levelUp.
            addExp(f_19796_.m_188503_(600) + 100000);
            levelUp();

            // Heals by the food's m_38744_() value times 10.
            this.m_5634_(itemstack.getFoodProperties(this).m_38744_() * 10.0F);
            this.m_146852_(GameEvent.f_157806_, this);
            // The stack loses one item unless the player's f_35937_ ability flag is set.
            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }

            return InteractionResult.SUCCESS;
        }

        if (getIsTamed())
        {
            if (player.m_6144_()) {
                // The same m_19879_ value goes both into PalContainer.create and into the buffer,
                // so both sides name this entity. The screen is opened only when the player's
                // level has f_46443_ false.
                if (!player.f_19853_.f_46443_) NetworkHooks.openScreen((ServerPlayer) player, this.getGuiProvider(), buffer -> buffer.writeInt(this.m_19879_()));
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }
            if(!this.m_20160_()) {
                // The rider takes on the mount's yaw and pitch before m_20329_, so both face the
                // same way.
                player.m_146922_(this.m_146908_());
                player.m_146926_(this.m_146909_());
                player.m_20329_(this);
                return InteractionResult.SUCCESS;
            }
        }



        // This case is reached when the entity is untamed, or tamed with a passenger and the
        // player not sneaking.
        return super.m_6071_(player, hand);
    }

    private MenuProvider getGuiProvider() {
        return PalContainer.create(this.m_19879_());
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        float speedAmplifier = 1.2F;
        // With the 0.25 base from prepareAttributes, the speed is 0.25 × 1.2 = 0.3.
        float speed = (float) this.m_21133_(Attributes.f_22279_) * speedAmplifier;
        LivingEntity rider = (LivingEntity) this.m_6688_();
        if (this.canBeControlledByRider() && rider != null) {
            double sideVelocity = travelVector.f_82479_;
            double verticalVelocity = travelVector.f_82480_;
            // The sum of absolute inputs is capped at 1. For example, 0.98 and 0.98 give 1.
            double forwardVelocity = Math.min(Math.abs(rider.f_20902_) + Math.abs(rider.f_20900_), 1F);
            float yaw = rider.f_20885_;

            //Calculate rotation according to direction of riding (forward, backward, side)
            if (forwardVelocity > 0) {
                // The offset from m_14136_ is turned from radians to degrees, then reduced by 90.
                // A result of π/2 therefore adds 0 to the rider's yaw.
                yaw += (float) Mth.m_14136_(rider.f_20902_, rider.f_20900_) * (180F / (float) Math.PI) - 90F;
            }

            this.f_20885_ = yaw;
            // The mount takes 68% of the rider's pitch.
            this.m_146926_(rider.m_146909_() * 0.68F);
            this.m_146922_(Mth.m_14094_(this.f_20885_, this.m_146908_(), 4.0F));

            //Movement applied on the controlling side
            if ((this.m_6109_())) {

                if (rider.f_20899_) {
                    liftOff();
                }
                // The forward component is never negative. Input in any direction moves the mount
                // forward, and the heading comes from the yaw set above.
                travelVector = new Vec3(sideVelocity, verticalVelocity, forwardVelocity);
                this.m_7910_(speed);
            } else {
                //not controlled here: only update the limb animation and stop
                if (rider instanceof Player) {
                    this.m_21043_(this, true);
                    this.m_20256_(Vec3.f_82478_);
                    return;
                }
            }
        }
        // This call is also reached with no rider. In that case the original vector is used
        // unchanged.
        super.m_7023_(travelVector);
    }

    @Override
    public boolean canBeControlledByRider() {
        return true;
    }

    @Override
    public Entity m_6688_() {
        List<Entity> list = this.m_20197_();
        // A mount without passengers yields null, which the animation predicate and m_7023_ both
        // test.
        return list.isEmpty() ? null : list.get(0);
    }


    @Override
    public void liftOff() {
        // The lift applies only when m_20096_() is true: 0.3 is added to the upward motion before
        // m_6135_() runs.
        if (this.m_20096_()) {
            this.m_20256_(this.m_20184_().m_82520_(0, 0.3, 0));
            this.m_6135_();
        }
    }

    /**
     * Inner combat goal, like the melee logic of the other pal's goal, but its ranged attack
     * summons lightning instead of a breath ray.
     */
    public class AttackOwnerTargetTask extends Goal {
        private final Pal mob;
        private LivingEntity target;
        private final double meleeAttackRange;
        private final double fireBreathRange;
        private final int fireBreathCooldown;
        private final int meleeAttackCooldown;
        private int fireBreathCooldownCounter;
        private int meleeAttackCooldownCounter;

        public AttackOwnerTargetTask(Pal mob, double meleeAttackRange, double fireBreathRange, int fireBreathCooldown) {

            this.mob = mob;
            this.meleeAttackRange = meleeAttackRange;
            this.fireBreathRange = fireBreathRange;
            this.fireBreathCooldown = fireBreathCooldown;
            this.fireBreathCooldownCounter = 0;
            // The cast truncates the half, so a cooldown of 30 gives 15.
            this.meleeAttackCooldown = (int) (fireBreathCooldown * 0.5);
            this.meleeAttackCooldownCounter = 0;
        }

        @Override
        public boolean m_8036_() {

            this.target = mob.m_5448_();


            return this.target != null && mob.m_6779_(target);
        }

        @Override
        public boolean m_8045_() {

            return this.target != null && mob.m_6779_(target);
        }

        @Override
        public void m_8056_() {

            this.fireBreathCooldownCounter = 0;
            this.meleeAttackCooldownCounter = 0;
        }

        @Override
        public void m_8037_() {

            if (this.target != null) {
                double distance = mob.m_20275_(this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_());

                // m_21391_ is called with the target and 15, 15 on every tick, before the range
                // check.
                mob.m_21391_(this.target, 15, 15);

                if (distance < this.fireBreathRange * this.fireBreathRange) {


                    // Close range melee attack
                    if (this.meleeAttackCooldownCounter <= 0) {
                        mob.setAttackingState(1);
                        if (distance < this.meleeAttackRange * this.meleeAttackRange) {
                            this.meleeAttack();
                        } else {
                            mob.m_21573_().m_5624_(target, 2);
                        }
                        this.meleeAttackCooldownCounter = this.meleeAttackCooldown;
                    } else {
                        this.meleeAttackCooldownCounter--;
                    }
                } else if (distance >= this.fireBreathRange * this.fireBreathRange && distance < (this.fireBreathRange * this.fireBreathRange) + 10) {

                    // Ranged attack
                    if (this.fireBreathCooldownCounter <= 0) {
                        // The attacking state is not set here, so it keeps its last value.
                        this.fireBreath();
                        this.fireBreathCooldownCounter = this.fireBreathCooldown;
                    } else {
                        this.fireBreathCooldownCounter--;
                    }
                }
            }
        }

        private void meleeAttack() {

            mob.m_7327_(target);
        }

        private void fireBreath() {

            // The level event with id 1016 is sent only when mob.m_20067_() is false.
            if (!mob.m_20067_()) {
                f_19853_.m_5898_(null, 1016, mob.m_20183_(), 0);
            }
            LightningBolt lightningboltentity = EntityType.f_20465_.m_20615_(f_19853_);
            // The bolt is created before this check. It is only placed at the target's m_20182_()
            // position and added to f_19853_ when a target exists.
            if (target != null)
            {
                lightningboltentity.m_20219_(target.m_20182_());
                f_19853_.m_7967_(lightningboltentity);

            }


        }

    }
}
