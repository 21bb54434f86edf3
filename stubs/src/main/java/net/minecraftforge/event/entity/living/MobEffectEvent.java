// Stand-in for the game API: Forge's living-entity effect events (posted on MinecraftForge.EVENT_BUS).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge's abstract MobEffectEvent, which extends LivingEvent, this class extends Event
 * directly and can be instantiated.
 */
public class MobEffectEvent extends Event {
    private final LivingEntity entity;
    protected final MobEffectInstance effectInstance;

    public MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) { this.entity = entity; this.effectInstance = effectInstance; }

    public LivingEntity getEntity() { return entity; }

    public MobEffectInstance getEffectInstance() { return effectInstance; }

    @Cancelable
    public static class Remove extends MobEffectEvent {
        private final MobEffect effect;

        public Remove(LivingEntity living, MobEffect effect) { super(living, null); this.effect = effect; }

        public Remove(LivingEntity living, MobEffectInstance effectInstance) { super(living, effectInstance); this.effect = effectInstance.m_19544_(); }

        public MobEffect getEffect() { return effect; }
    }

}
