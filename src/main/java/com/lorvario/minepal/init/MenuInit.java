/*
 * Registers two menu types under minepal, one for a Pal's container and one for the terminal. Both
 * are attached to the mod bus by register().
 */
package com.lorvario.minepal.init;

import com.lorvario.minepal.container.PalContainer;
import com.lorvario.minepal.container.TerminalMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MenuInit {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "minepal");

    /**
     * The supplier returns the existing PalContainer.TYPE instead of building a new one, so that
     * static instance is what the registry holds.
     */
    public static final RegistryObject<MenuType<PalContainer>> PAL_MENU = MENUS.register("pal", () -> PalContainer.TYPE);
    // The client menu is rebuilt from the terminal's block position written when the screen opens.
    public static final RegistryObject<MenuType<TerminalMenu>> TERMINAL_MENU = MENUS.register("terminal", () -> IForgeMenuType.create(TerminalMenu::new));

    /**
     * Call this once while the mod is being built; TerminalMenu's type is created only when the
     * registry fires.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
