// Stand-in for the game API: the game's bootstrap, which loads the vanilla content holders so their entries are registered.
package net.minecraft.server;

public class Bootstrap {
    private static volatile boolean isBootstrapped;

    private static final String[] HOLDERS = {
            "net.minecraft.sounds.SoundEvents", "net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.item.Items", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.alchemy.Potions",
            "net.minecraft.world.entity.EntityType", "net.minecraft.world.level.block.entity.BlockEntityType",
            "net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.inventory.MenuType",
            "net.minecraft.world.item.crafting.RecipeType", "net.minecraft.world.item.crafting.RecipeSerializer"};

    /**
     * Unlike the game's bootstrap, which also sets up registries and other startup work, this only
     * loads the listed classes and silently skips missing ones.
     */
    public static synchronized void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        for (String name : HOLDERS) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException absent) {
            }
        }
    }
}
