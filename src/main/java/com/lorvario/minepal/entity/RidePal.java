/*
 * A rideable pal that chooses GeckoLib animations through two controllers, reacts to the item a
 * player interacts with, and steers from its first passenger's input. Interaction checks items
 * before tameness, so only a tamed pal with neither item in hand opens its PalContainer screen or
 * takes the player as rider. Once mounted, m_6688_ yields that passenger: predicate reads it to
 * choose run, and m_7023_ reads it for heading and forward input.
 */
package com.lorvario.minepal.entity;

import com.lorvario.minepal.container.PalContainer;
import com.lorvario.minepal.item.ItemTouch;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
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

public class RidePal extends Pal implements IAnimatable {
    private AnimationFactory factory = new AnimationFactory(this);


    public RidePal(EntityType<? extends Pal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Each instance seeds its own EXPERIENCE in entity data: 600 plus a random draw bounded by
        // 1000.
        this.f_19804_.m_135372_(EXPERIENCE, 600+this.f_19796_.m_188503_(1000));

    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
    }

    /**
     * The keys match Swee's, and most values are higher here; for example, the first is 60 against
     * Swee's 20.
     */
    public static AttributeSupplier.Builder prepareAttributes(){
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 60.0D)
                .m_22268_(Attributes.f_22281_, 7D)
                .m_22268_(Attributes.f_22282_, 0.3D)
                .m_22268_(Attributes.f_22283_, 1D)
                .m_22268_(Attributes.f_22279_, 0.26f)
                .m_22268_(Attributes.f_22277_, 50f)
                .m_22268_(Attributes.f_22284_, 0.4D)
                .m_22268_(Attributes.f_22278_, 0.7D);
    }

    private boolean rush = false;
    /**
     * Run plays while rush is set or any passenger is present, even when standing still; otherwise
     * walk plays while moving, else idle. Every branch loops and returns CONTINUE.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (this.rush || this.m_6688_() != null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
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
     * Attack is checked before special_attack, so attacking state 1 wins. Both play once and need
     * f_20890_ false, m_21223_ at least 0.01 and m_21224_ false. With neither state nothing is
     * set, but CONTINUE is still returned.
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
     * Item checks come first, so an apple or ItemTouch never mounts the player or opens the
     * screen, even on a tamed pal; cases not handled here go to Pal's handling.
     */
    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);

        if (itemstack.m_41720_() instanceof EnchantedGoldenAppleItem) {
            // Grants 100000 plus a draw bounded by 600 experience before levelUp; m_5634_ then
            // gets ten times the food's m_38744_ value.
            this.addExp(this.f_19796_.m_188503_(600) +100000);
            this.levelUp();
            this.m_5634_(itemstack.getFoodProperties(this).m_38744_() * 10);
            this.m_146852_(GameEvent.f_157806_, this);
            if (!pPlayer.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
            return InteractionResult.SUCCESS;
        } else if(itemstack.m_41720_() instanceof ItemTouch){
            // Sets the counter to 80 without using up the item.
            this.setIsTouching(80);
            return InteractionResult.SUCCESS;
        } else if (this.getIsTamed()) {
            if (pPlayer.m_6144_()) {
                // The buffer carries the same m_19879_ id that getGuiProvider passes to
                // PalContainer.create. Only the server opens it; the client stops here too.
                if (!pPlayer.f_19853_.f_46443_) NetworkHooks.openScreen((ServerPlayer) pPlayer, this.getGuiProvider(),
                        buffer -> buffer.writeInt(this.m_19879_()));
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            } else if (!this.m_20160_()) {
                pPlayer.m_146922_(this.m_146908_());
                pPlayer.m_146926_(this.m_146909_());
                pPlayer.m_20329_(this);
                return InteractionResult.SUCCESS;
            }
        }
        return super.m_6071_(pPlayer, pHand);
    }

    private MenuProvider getGuiProvider(){
        return PalContainer.create(this.m_19879_());
    }

    @Override
    public void m_7023_(Vec3 pTravelVector) {
        float speed = (float)this.m_21133_(Attributes.f_22279_) * 1.2F;
        LivingEntity rider = (LivingEntity)this.m_6688_();
        if (this.canBeControlledByRider() && rider != null) {
            double x = pTravelVector.f_82479_;
            double y = pTravelVector.f_82480_;
            // Forward input is the capped sum of the absolute rider inputs, so either sign drives
            // the pal forward along its heading: 0.3 and 0.4 give 0.7, while 0.98 and 0.98 give
            // 1.0.
            double z = Math.min(Math.abs(rider.f_20902_) + Math.abs(rider.f_20900_), 1.0F);
            float yaw = rider.f_20885_;

            if (z > 0.0D) {
                // Turns toward the rider's input direction while moving
                yaw += (float)Mth.m_14136_(rider.f_20902_, rider.f_20900_) * (180F / (float)Math.PI) - 90.0F;
            }

            this.f_20885_ = yaw;
            // Pitch follows the rider at 0.68 scale, so a rider pitch of 50 gives 34.
            this.m_146926_(rider.m_146909_() * 0.68F);
            this.m_146922_(Mth.m_14094_(this.f_20885_, this.m_146908_(), 4.0F));

            // On this branch f_20899_ calls liftOff, the vector keeps x and y but takes the capped
            // input as z, and m_7910_ gets 1.2 times the attribute: the base 0.26 gives 0.312.
            if (this.m_6109_()) {
                if (rider.f_20899_) {
                    this.liftOff();
                }

                pTravelVector = new Vec3(x, y, z);
                this.m_7910_(speed);
            } else if (rider instanceof Player) {
                // Not simulated on this side: only animate and hold still
                this.m_21043_(this, true);
                this.m_20256_(Vec3.f_82478_);
                return;
            }
        }

        super.m_7023_(pTravelVector);
    }

    public boolean canBeControlledByRider() {
        return true;
    }

    /**
     * Returns the first passenger, or null when there is none; there is no type check, so
     * whichever entity mounted first is treated as the controller.
     */
    @Override
    public Entity m_6688_() {
        List<Entity> passengers = this.m_20197_();
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /**
     * The 0.3 upward push and m_6135_ happen only while m_20096_ is true, so holding f_20899_ does
     * not keep adding pushes.
     */
    public void liftOff() {
        if (this.m_20096_()) {
            this.m_20256_(this.m_20184_().m_82520_(0, 0.3, 0));
            this.m_6135_();
        }
    }

    public double m_6048_() {
        return this.m_20206_() - 0.175F;
    }

    /**
     * After super's placement, the rider is moved 0.1 horizontally along f_20883_ converted to
     * radians, and up to m_20227_(0.35) plus its own m_6049_; horizontalModifier adds 0. A living
     * rider copies f_20883_ to face the same way as the pal.
     */
    @Override
    public void m_7332_(Entity rider) {
        super.m_7332_(rider);
        float radius = 0.1F;
        float angle = (float)Math.PI / 180F * this.f_20883_;
        float sin = Mth.m_14031_(angle);
        float cos = Mth.m_14089_(angle);
        float horizontalModifier = 0.0F;
        rider.m_6034_(this.m_20185_() + radius * sin,
                this.m_20227_(0.35) + rider.m_6049_() + horizontalModifier,
                this.m_20189_() - radius * cos);
        if (rider instanceof LivingEntity) {
            ((LivingEntity)rider).f_20883_ = this.f_20883_;
        }
    }
}
