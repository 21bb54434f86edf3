/*
 * Registers minepal's sound events: a player touch sound, nine gun shots, and ambient, walk and
 * touch sounds for some Pals. Each field goes through the private helper, which turns a dotted
 * name into a minepal sound id. The events exist once register() has put SOUNDS on the mod bus.
 */
package com.lorvario.minepal.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundInit {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "minepal");

    /**
     * This sound is not tied to one Pal, unlike the entity.* sounds below.
     */
    public static final RegistryObject<SoundEvent> PLAYER_TOUCH = register("player.touch");
    // Shots of a Pal's gun, by gun number (see ModConfigs).
    public static final RegistryObject<SoundEvent> HANDGUN = register("gun.handgun");
    public static final RegistryObject<SoundEvent> AK = register("gun.ak");
    public static final RegistryObject<SoundEvent> RIFLE = register("gun.rifle");
    public static final RegistryObject<SoundEvent> UZI = register("gun.uzi");
    public static final RegistryObject<SoundEvent> SHOTGUN = register("gun.shotgun");
    public static final RegistryObject<SoundEvent> SNIPER = register("gun.sniper");
    public static final RegistryObject<SoundEvent> RPG = register("gun.rpg");
    public static final RegistryObject<SoundEvent> MAGNUM = register("gun.magnum");
    public static final RegistryObject<SoundEvent> MACHINE_GUN = register("gun.machine_gun");
    /**
     * Only YouYou, Chillet, Chikipi and Cattiva have sounds here, and not every one has all three
     * kinds; YouYou alone has a walk sound.
     */
    public static final RegistryObject<SoundEvent> ENTITY_YOUYOU_WALK = register("entity.youyou.walk");
    public static final RegistryObject<SoundEvent> ENTITY_YOUYOU_AMBIENT = register("entity.youyou.ambient");
    public static final RegistryObject<SoundEvent> ENTITY_YOUYOU_TOUCH = register("entity.youyou.touch");
    public static final RegistryObject<SoundEvent> ENTITY_CHILLET_TOUCH = register("entity.chillet.touch");
    public static final RegistryObject<SoundEvent> ENTITY_CHIKIPI_AMBIENT = register("entity.chikipi.ambient");
    public static final RegistryObject<SoundEvent> ENTITY_CHIKIPI_TOUCH = register("entity.chikipi.touch");
    public static final RegistryObject<SoundEvent> ENTITY_CATTIVA_AMBIENT = register("entity.cattiva.ambient");
    public static final RegistryObject<SoundEvent> ENTITY_CATTIVA_TOUCH = register("entity.cattiva.touch");

    /**
     * The name is used twice, as the registry path and inside the event's ResourceLocation, so
     * "gun.ak" gives minepal:gun.ak for both; a sounds.json entry under that key is what gets
     * played.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> new SoundEvent(new ResourceLocation("minepal", name)));
    }

    /**
     * Call this once while the mod is being built, so each SoundEvent resolves when the registry
     * fires.
     */
    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
