/*
 * Declares the minepal entity types: seventeen creatures, a thrown palball and a bullet. Each has
 * a registry name, a spawn category and a base hit box. Every field calls the private register
 * helper, which queues a supplier on ENTITY_TYPES. The types themselves are built when the entity
 * registry fires, after register(IEventBus) has attached the queue to the mod bus.
 */
package com.lorvario.minepal.init;

import com.lorvario.minepal.entity.Bullet;
import com.lorvario.minepal.entity.Cattiva;
import com.lorvario.minepal.entity.Chikipi;
import com.lorvario.minepal.entity.Chillet;
import com.lorvario.minepal.entity.Depresso;
import com.lorvario.minepal.entity.Eikthyrdeer;
import com.lorvario.minepal.entity.EntityPalball;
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

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityInit {
    /**
     * This is declared above the entity fields because static initialisers run from top to bottom,
     * and the fields below use ENTITY_TYPES while the class loads.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "minepal");

    // Base hit boxes (width, height); a Pal's size multiplies them.
    public static final RegistryObject<EntityType<Chikipi>> CHIKIPI = register("chikipi", Chikipi::new, MobCategory.CREATURE, 0.6F, 0.6F);
    public static final RegistryObject<EntityType<YouYou>> YOUYOU = register("youyou", YouYou::new, MobCategory.CREATURE, 0.9F, 0.9F);
    public static final RegistryObject<EntityType<Cattiva>> CATTIVA = register("cattiva", Cattiva::new, MobCategory.CREATURE, 0.6F, 0.9F);
    /**
     * Eikthyrdeer has the tallest box here, 1.8, and shares the widest, 1.3, with Chillet.
     */
    public static final RegistryObject<EntityType<Eikthyrdeer>> EIKTHYRDEER = register("eikthyrdeer", Eikthyrdeer::new, MobCategory.CREATURE, 1.3F, 1.8F);
    public static final RegistryObject<EntityType<Foxparks>> FOXPARKS = register("foxparks", Foxparks::new, MobCategory.CREATURE, 0.6F, 0.7F);
    public static final RegistryObject<EntityType<Vixy>> VIXY = register("vixy", Vixy::new, MobCategory.CREATURE, 0.6F, 0.7F);
    public static final RegistryObject<EntityType<Tanzee>> TANZEE = register("tanzee", Tanzee::new, MobCategory.CREATURE, 0.6F, 0.8F);
    /**
     * Jolthog and Lifmunk are the narrowest creatures, at 0.5; Jolthog is also a 0.5 cube.
     */
    public static final RegistryObject<EntityType<Jolthog>> JOLTHOG = register("jolthog", Jolthog::new, MobCategory.CREATURE, 0.5F, 0.5F);
    public static final RegistryObject<EntityType<Swee>> SWEE = register("swee", Swee::new, MobCategory.CREATURE, 0.6F, 0.6F);
    // A dark Pal: it spawns in darkness as monsters do.
    public static final RegistryObject<EntityType<Depresso>> DEPRESSO = register("depresso", Depresso::new, MobCategory.MONSTER, 0.7F, 1.0F);
    /**
     * Boxes need not be square: Mozzarina is 0.9 wide but 1.4 tall, while its renderer scales the
     * model evenly by 1.0 × getSize().
     */
    public static final RegistryObject<EntityType<Mozzarina>> MOZZARINA = register("mozzarina", Mozzarina::new, MobCategory.CREATURE, 0.9F, 1.4F);
    /**
     * The 1.2 box matches the 1.2 model factor and the 1.0 shadow that RenderRayhound uses.
     */
    public static final RegistryObject<EntityType<Rayhound>> RAYHOUND = register("rayhound", Rayhound::new, MobCategory.CREATURE, 1.2F, 1.2F);
    public static final RegistryObject<EntityType<Pengullet>> PENGULLET = register("pengullet", Pengullet::new, MobCategory.CREATURE, 0.6F, 0.9F);
    public static final RegistryObject<EntityType<Gumoss>> GUMOSS = register("gumoss", Gumoss::new, MobCategory.CREATURE, 0.6F, 0.8F);
    public static final RegistryObject<EntityType<Petallia>> PETALLIA = register("petallia", Petallia::new, MobCategory.CREATURE, 0.7F, 1.5F);
    public static final RegistryObject<EntityType<Chillet>> CHILLET = register("chillet", Chillet::new, MobCategory.CREATURE, 1.3F, 1.4F);
    public static final RegistryObject<EntityType<Lifmunk>> LIFMUNK = register("lifmunk", Lifmunk::new, MobCategory.CREATURE, 0.5F, 0.7F);

    /**
     * The projectiles use MobCategory.MISC, so natural creature and monster spawning does not pick
     * them; both have a 0.25 cube box.
     */
    public static final RegistryObject<EntityType<EntityPalball>> PALBALL_ENTITY = register("palball", EntityPalball::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final RegistryObject<EntityType<Bullet>> BULLET = register("bullet", Bullet::new, MobCategory.MISC, 0.25F, 0.25F);

    /**
     * This overloads register(IEventBus) by its parameter list. The builder is made inside the
     * supplier, so factory, category, size and name are captured now but used only when the
     * registry fires. The same name serves as the registry path and as the builder's last
     * argument; for example, "bullet" gives minepal:bullet.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.EntityFactory<T> factory, MobCategory category, float width, float height) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_(factory, category).m_20699_(width, height).m_20712_(name));
    }

    /**
     * Attach ENTITY_TYPES to the mod bus once, while the mod is being built; this first touch also
     * loads the class and queues every field above.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
