// Stand-in for the game API: Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Subscribes the @SubscribeEvent methods: static ones when a Class is given, instance ones otherwise. */
    void register(Object target);

    /** The event type is taken from the listener: its declared parameter, or for a lambda from the first event it accepts. */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    /** Hands the event to every matching listener by priority; returns true when it ended cancelled. */
    boolean post(Event event);
}
