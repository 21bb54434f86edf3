/*
 * Registers default attribute sets for seventeen entity types when Forge builds entity attributes.
 * The one static handler pairs each registered type from EntityInit with the builder that its
 * entity class returns from prepareAttributes, finished by m_22265_. It relies on the EntityInit
 * registry objects already holding their types, which holds once this mod-bus event fires after
 * registration.
 */
package com.lorvario.minepal.event;

import com.lorvario.minepal.entity.Cattiva;
import com.lorvario.minepal.entity.Chikipi;
import com.lorvario.minepal.entity.Chillet;
import com.lorvario.minepal.entity.Depresso;
import com.lorvario.minepal.entity.Eikthyrdeer;
import com.lorvario.minepal.entity.Foxparks;
import com.lorvario.minepal.entity.Gumoss;
import com.lorvario.minepal.entity.Jolthog;
import com.lorvario.minepal.entity.Lifmunk;
import com.lorvario.minepal.entity.Mozzarina;
import com.lorvario.minepal.entity.Pengullet;
import com.lorvario.minepal.entity.Petallia;
import com.lorvario.minepal.entity.Rayhound;
import com.lorvario.minepal.entity.Swee;
import com.lorvario.minepal.entity.Tanzee;
import com.lorvario.minepal.entity.Vixy;
import com.lorvario.minepal.entity.YouYou;
import com.lorvario.minepal.init.EntityInit;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge finds the static handler through this annotation on the mod bus rather than the game bus,
 * because attribute creation is a mod lifecycle event; modid must match the mod's id.
 */
@Mod.EventBusSubscriber(modid = "minepal", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityEvent {
    @SubscribeEvent
    public static void onAttributeCreate(EntityAttributeCreationEvent event) {
        // Each get() resolves a registry object; a living entity type left out of this list has no
        // default attributes and cannot be spawned, so each type added to EntityInit needs its own
        // line here.
        event.put(EntityInit.CHIKIPI.get(), Chikipi.prepareAttributes().m_22265_());
        event.put(EntityInit.YOUYOU.get(), YouYou.prepareAttributes().m_22265_());
        event.put(EntityInit.CATTIVA.get(), Cattiva.prepareAttributes().m_22265_());
        event.put(EntityInit.EIKTHYRDEER.get(), Eikthyrdeer.prepareAttributes().m_22265_());
        event.put(EntityInit.FOXPARKS.get(), Foxparks.prepareAttributes().m_22265_());
        event.put(EntityInit.VIXY.get(), Vixy.prepareAttributes().m_22265_());
        event.put(EntityInit.TANZEE.get(), Tanzee.prepareAttributes().m_22265_());
        event.put(EntityInit.JOLTHOG.get(), Jolthog.prepareAttributes().m_22265_());
        event.put(EntityInit.SWEE.get(), Swee.prepareAttributes().m_22265_());
        event.put(EntityInit.DEPRESSO.get(), Depresso.prepareAttributes().m_22265_());
        event.put(EntityInit.MOZZARINA.get(), Mozzarina.prepareAttributes().m_22265_());
        event.put(EntityInit.RAYHOUND.get(), Rayhound.prepareAttributes().m_22265_());
        event.put(EntityInit.PENGULLET.get(), Pengullet.prepareAttributes().m_22265_());
        event.put(EntityInit.GUMOSS.get(), Gumoss.prepareAttributes().m_22265_());
        event.put(EntityInit.PETALLIA.get(), Petallia.prepareAttributes().m_22265_());
        event.put(EntityInit.CHILLET.get(), Chillet.prepareAttributes().m_22265_());
        event.put(EntityInit.LIFMUNK.get(), Lifmunk.prepareAttributes().m_22265_());
    }
}
