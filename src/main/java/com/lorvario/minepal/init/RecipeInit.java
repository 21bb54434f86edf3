/*
 * Registers the incubator's recipe serializer and recipe type on two deferred registers.
 * register() attaches both to the mod bus, so recipes of this type can be loaded and then found by
 * type.
 */
package com.lorvario.minepal.init;

import com.lorvario.minepal.block.blockentity.IncubatorRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RecipeInit {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "minepal");
    /**
     * Serializers and recipe types live in separate Forge registries, so each needs its own
     * deferred register.
     */
    public static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "minepal");

    // Both are minepal:incubator, the "type" an incubator recipe JSON names.
    public static final RegistryObject<RecipeSerializer<IncubatorRecipe>> INCUBATOR_SERIALIZER = SERIALIZERS.register(IncubatorRecipe.Serializer.ID.getPath(), () -> IncubatorRecipe.Serializer.INSTANCE);
    /**
     * Type.ID is passed as it is, while the serializer passes only the path of its
     * ResourceLocation, so Type.ID must be a bare path with no namespace.
     */
    public static final RegistryObject<RecipeType<IncubatorRecipe>> INCUBATOR_TYPE = TYPES.register(IncubatorRecipe.Type.ID, () -> IncubatorRecipe.Type.INSTANCE);

    /**
     * Both registers must be attached; if either is left out, its RegistryObject never resolves.
     */
    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
        TYPES.register(eventBus);
    }
}
