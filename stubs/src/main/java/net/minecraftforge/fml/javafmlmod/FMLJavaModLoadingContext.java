// Stand-in for the game API: the loading context of the mod being constructed (gives its mod event bus).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final String modId;
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(String modId) { this.modId = modId; this.modEventBus = new EventBus("mod:" + modId); }

    public static FMLJavaModLoadingContext get() {
        if (current == null) throw new IllegalStateException("No mod is being loaded");
        return current;
    }

    public static void setCurrent(FMLJavaModLoadingContext ctx) { current = ctx; }

    public IEventBus getModEventBus() { return modEventBus; }

    public String getModId() { return modId; }
}
