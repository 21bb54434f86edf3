// Stand-in for the game API: Forge's registries of game objects, in the order the loader fills them.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;

import java.util.*;
import java.util.function.Supplier;

public class ForgeRegistries {
    private static final List<ForgeRegistry<?>> ALL = new ArrayList<>();

    /**
     * Each registry here starts empty. Forge's block, item and other game registries already hold
     * the vanilla entries under the minecraft namespace.
     */
    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Fluid> FLUIDS = make("fluid");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final IForgeRegistry<Potion> POTIONS = make("potion");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu");
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = make("recipe_type");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer");
    private static final IForgeRegistry<FluidType> FLUID_TYPE_REGISTRY = make("forge", "fluid_type");
    public static final Supplier<IForgeRegistry<FluidType>> FLUID_TYPES = () -> FLUID_TYPE_REGISTRY;

    public static final class Keys {
        public static final ResourceKey<IForgeRegistry<Block>> BLOCKS = ForgeRegistries.BLOCKS.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<Fluid>> FLUIDS = ForgeRegistries.FLUIDS.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<Item>> ITEMS = ForgeRegistries.ITEMS.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<MobEffect>> MOB_EFFECTS = ForgeRegistries.MOB_EFFECTS.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<SoundEvent>> SOUND_EVENTS = ForgeRegistries.SOUND_EVENTS.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<Potion>> POTIONS = ForgeRegistries.POTIONS.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<EntityType<?>>> ENTITY_TYPES = ForgeRegistries.ENTITY_TYPES.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = ForgeRegistries.BLOCK_ENTITY_TYPES.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<ParticleType<?>>> PARTICLE_TYPES = ForgeRegistries.PARTICLE_TYPES.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<MenuType<?>>> MENU_TYPES = ForgeRegistries.MENU_TYPES.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<RecipeType<?>>> RECIPE_TYPES = ForgeRegistries.RECIPE_TYPES.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<RecipeSerializer<?>>> RECIPE_SERIALIZERS = ForgeRegistries.RECIPE_SERIALIZERS.getRegistryKey();
        public static final ResourceKey<IForgeRegistry<FluidType>> FLUID_TYPES = FLUID_TYPE_REGISTRY.getRegistryKey();
    }

    private static <V> IForgeRegistry<V> make(String path) { return make("minecraft", path); }

    private static <V> IForgeRegistry<V> make(String ns, String path) {
        ForgeRegistry<V> r = new ForgeRegistry<>(new ResourceLocation(ns, path));
        ALL.add(r);
        return r;
    }

    public static List<IForgeRegistry<?>> all() { return Collections.unmodifiableList(ALL); }

    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> byKey(ResourceKey<? extends IForgeRegistry<V>> key) {
        for (ForgeRegistry<?> r : ALL) if ((Object) r.getRegistryKey() == key) return (IForgeRegistry<V>) r;
        return null;
    }
}
