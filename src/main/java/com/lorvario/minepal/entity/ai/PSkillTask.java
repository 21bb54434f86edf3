/*
 * Goal that, while getCanSleep() is false and the Pal passes m_6084_, counts m_8037_ calls and on
 * the 600th gives status effects to each Player within the Pal's bounding box grown by 10. Which
 * effects are given depends on the skill names that getPSkill() contains. Each effect lasts 300
 * and goes only to players who lack it. After each pulse, m_8041_ resets the counter and applies
 * dropSan(1), so pulses repeat every 600 calls.
 */
package com.lorvario.minepal.entity.ai;

import com.lorvario.minepal.entity.Pal;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class PSkillTask extends Goal {
    private Pal entity;
    private int taskTick;

    public PSkillTask(Pal entity) {
        this.entity = entity;
    }

    public boolean m_8036_() {
        return !this.entity.getCanSleep() && entity.m_6084_();
    }

    public void m_8056_() {
        this.taskTick = 0;
    }

    public void m_8041_() {
        entity.dropSan(1);
        this.taskTick = 0;
    }

    public void m_8037_() {
        ++this.taskTick;
        if (this.taskTick == 600){
            this.giveEffect();
            this.m_8041_();
        }

    }

    private void giveEffect(){
        AABB box = this.entity.m_20191_().m_82400_(10.0);
        List<LivingEntity> list = this.entity.f_19853_.m_45976_(LivingEntity.class, box);
        for (LivingEntity living : list) {
            if (living instanceof Player) {
                if (this.entity.getPSkill().contains("vanguard") && !living.m_21023_(MobEffects.f_19600_)) {
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 0));
                }
                if (this.entity.getPSkill().contains("motivationalleader") && !living.m_21023_(MobEffects.f_19596_)) {
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 1));
                }
                // mineforeman and loggingforeman give the same effect, at amplifiers 1 and 0. The
                // presence check runs after the mineforeman branch, so a Pal with both skills
                // gives amplifier 1 and the loggingforeman branch is skipped.
                if (this.entity.getPSkill().contains("mineforeman") && !living.m_21023_(MobEffects.f_19598_)) {
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 300, 1));
                }
                if (this.entity.getPSkill().contains("loggingforeman") && !living.m_21023_(MobEffects.f_19598_)) {
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 300, 0));
                }
                if (this.entity.getPSkill().contains("strongholdstrategist") && !living.m_21023_(MobEffects.f_19606_)) {
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 0));
                }
            }
        }
    }
}
