// Stand-in for the game API: which screen shows which menu type; opens it on the client.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        if (SCREENS.putIfAbsent(type, constructor) != null) throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
    }

    public static boolean hasScreen(MenuType<?> type) { return SCREENS.containsKey(type); }

    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen open(MenuType<?> type, M menu, Inventory inventory, Component title) {
        ScreenConstructor<M, ?> c = (ScreenConstructor<M, ?>) SCREENS.get(type);
        // Unknown types throw here; the game only logs a warning.
        if (c == null) throw new IllegalStateException("No screen registered for menu type " + type);
        // The game builds this menu itself from the type and a window id.
        Screen screen = c.create(menu, inventory, title);
        Minecraft.m_91087_().m_91152_(screen);
        return screen;
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
