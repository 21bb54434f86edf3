// Stand-in for the game API: a kind of entity: its factory, spawn category and size; registered by name.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers a small fixed set of entity types in Forge's entity registry as the class loads, each
 * keeping only a factory, category, size and save flag, where the game's types hold many more
 * settings such as tracking range, update interval and fire immunity.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F));
    public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>createNothing(MobCategory.MISC).m_20699_(0.6F, 1.8F).noSave());
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<LeashFenceKnotEntity> LEASH_KNOT = register("leash_knot", Builder.<LeashFenceKnotEntity>m_20704_(LeashFenceKnotEntity::new, MobCategory.MISC).m_20699_(0.375F, 0.5F).noSave());
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> ARROW = register("arrow", Builder.<net.minecraft.world.entity.projectile.Arrow>m_20704_(net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<net.minecraft.world.entity.projectile.LargeFireball> FIREBALL = register("fireball", Builder.<net.minecraft.world.entity.projectile.LargeFireball>m_20704_(net.minecraft.world.entity.projectile.LargeFireball::new, MobCategory.MISC).m_20699_(1.0F, 1.0F));
    public static final EntityType<net.minecraft.world.entity.projectile.SmallFireball> SMALL_FIREBALL = register("small_fireball", Builder.<net.minecraft.world.entity.projectile.SmallFireball>m_20704_(net.minecraft.world.entity.projectile.SmallFireball::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F));
    public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon", Builder.<EnderDragon>m_20704_(EnderDragon::new, MobCategory.MONSTER).m_20699_(16.0F, 8.0F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean serialize;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean serialize) {
        this.factory = factory; this.category = category; this.dimensions = dimensions; this.serialize = serialize;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    public T m_20615_(Level level) { return factory.create(this, level); }

    public static Optional<Entity> m_20642_(CompoundTag tag, Level level) {
        return by(tag).map(type -> type.m_20615_(level)).map(e -> { e.m_20258_(tag); return e; });
    }

    /**
     * Errors while creating or reading an entity or its passengers reach the caller; the game
     * catches runtime errors here, logs them and skips that entity.
     */
    public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> fn) {
        Entity e = m_20642_(tag, level).map(fn).orElse(null);
        if (e == null) return null;
        if (tag.m_128441_("Passengers")) {
            ListTag list = tag.m_128437_("Passengers", 10);
            for (int i = 0; i < list.size(); i++) {
                Entity p = m_20645_(list.m_128728_(i), level, fn);
                if (p != null) p.startRiding(e, true);
            }
        }
        return e;
    }

    public static Optional<EntityType<?>> by(CompoundTag tag) {
        String id = tag.m_128461_("id");
        if (id.isEmpty()) return Optional.empty();
        return Optional.ofNullable(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)));
    }

    public String m_20675_() {
        if (descriptionId == null) {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
            descriptionId = key == null ? "entity.unregistered" : "entity." + key.getNamespace() + "." + key.getPath();
        }
        return descriptionId;
    }

    public ResourceLocation getKey() { return ForgeRegistries.ENTITY_TYPES.getKey(this); }
    public MobCategory getCategory() { return category; }
    public EntityDimensions getDimensions() { return dimensions; }
    public float getWidth() { return dimensions.width; }
    public float getHeight() { return dimensions.height; }
    public boolean canSerialize() { return serialize; }
    @Override public String toString() { ResourceLocation k = getKey(); return k == null ? "unregistered entity type" : k.toString(); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private boolean serialize = true;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>((t, l) -> null, category);
        }
        public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.scalable(width, height); return this; }
        public Builder<T> noSave() { serialize = false; return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, dimensions, serialize); }
    }
}
