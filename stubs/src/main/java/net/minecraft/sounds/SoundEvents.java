// Stand-in for the game API: the vanilla sound events the mod plays, registered under their vanilla names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these seven events exist here, while the game's class registers every vanilla sound.
 */
public class SoundEvents {
    public static final SoundEvent f_11737_ = register("block.beacon.ambient");
    public static final SoundEvent f_11750_ = register("entity.chicken.ambient");
    public static final SoundEvent f_11785_ = register("entity.cat.ambient");
    public static final SoundEvent f_11933_ = register("entity.firework_rocket.shoot");
    public static final SoundEvent f_12341_ = register("entity.sheep.ambient");
    public static final SoundEvent f_12540_ = register("block.water.ambient");
    public static final SoundEvent f_215771_ = register("entity.warden.sonic_boom");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        SoundEvent e = new SoundEvent(id);
        ForgeRegistries.SOUND_EVENTS.register(id, e);
        return e;
    }
}
