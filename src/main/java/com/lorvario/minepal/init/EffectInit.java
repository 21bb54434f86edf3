/*
 * Declares the mod's harmful status effects in a deferred register, so each effect object is built
 * only when Forge fires the effect registry event. WEAKENED, FRACTURE and SPRAIN also attach an
 * attribute modifier under a fixed UUID. register hands the deferred register to the mod event
 * bus, and only after that can each RegistryObject be resolved.
 */
package com.lorvario.minepal.init;

import com.lorvario.minepal.effect.EffectCold;
import com.lorvario.minepal.effect.EffectDepressed;
import com.lorvario.minepal.effect.EffectFracture;
import com.lorvario.minepal.effect.EffectSprain;
import com.lorvario.minepal.effect.EffectUlcer;
import com.lorvario.minepal.effect.EffectWeakened;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EffectInit {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "minepal");
    /**
     * The fixed UUID lets the modifier be found and removed when the effect ends; with ADDITION
     * and 0.00 as written, it adds nothing to the value.
     */
    public static RegistryObject<MobEffect> WEAKENED = EFFECTS.register("weakened",
            () -> new EffectWeakened(MobEffectCategory.HARMFUL, 0x120033, false)
                    .m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", 0.00D, AttributeModifier.Operation.ADDITION));

    public static RegistryObject<MobEffect> COLD = EFFECTS.register("cold", () -> new EffectCold(MobEffectCategory.HARMFUL, 0x33, false));

    public static RegistryObject<MobEffect> DEPRESSED = EFFECTS.register("depressed", () -> new EffectDepressed(MobEffectCategory.HARMFUL, 0x7EAAA3, false));

    public static RegistryObject<MobEffect> ULCER = EFFECTS.register("ulcer", () -> new EffectUlcer(MobEffectCategory.HARMFUL, 0x2EAAA3, false));

    /**
     * MULTIPLY_TOTAL with -0.15 scales the final value by 0.85, e.g. 0.1 becomes 0.085. SPRAIN
     * below has its own UUID on the same attribute, so the two stack and leave one at a time.
     */
    public static RegistryObject<MobEffect> FRACTURE = EFFECTS.register("fracture",
            () -> new EffectFracture(MobEffectCategory.HARMFUL, 0x22033, false)
                    .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15f, AttributeModifier.Operation.MULTIPLY_TOTAL));

    /**
     * Scales the value by 0.95; stacked with FRACTURE, a value of 0.1 becomes 0.1 × 0.85 × 0.95 =
     * 0.08075.
     */
    public static RegistryObject<MobEffect> SPRAIN = EFFECTS.register("sprain",
            () -> new EffectSprain(MobEffectCategory.HARMFUL, 0x52033, false)
                    .m_19472_(Attributes.f_22279_, "88AC192D-229B-4494-BF7E-CAEED827BDE0", -0.05f, AttributeModifier.Operation.MULTIPLY_TOTAL));

    /**
     * Call this once during mod construction with the mod event bus; calling get() on any field
     * here before registry registration runs throws.
     */
    public static void register(IEventBus eventBus) {
        EFFECTS.register(eventBus);
    }
}
