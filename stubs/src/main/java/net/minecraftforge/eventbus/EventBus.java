// Stand-in for the game API: Forge's event bus implementation (listeners by priority, cancellation, @SubscribeEvent scanning).
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.*;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private static final class Listener {
        final EventPriority priority; final boolean receiveCanceled; final Class<?> type; final Consumer<Event> call;
        final Map<Class<?>, Boolean> accepts = new HashMap<>(); // for lambdas whose event type can't be read
        Listener(EventPriority p, boolean rc, Class<?> t, Consumer<Event> c) { priority = p; receiveCanceled = rc; type = t; call = c; }
    }

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) { this.name = name; }

    @Override public String toString() { return "EventBus[" + name + ", " + listeners.size() + " listeners]"; }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event");
                m.setAccessible(true);
                Object owner = statics ? null : target;
                listeners.add(new Listener(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], e -> {
                    try { m.invoke(owner, e); }
                    catch (java.lang.reflect.InvocationTargetException x) { sneaky(x.getCause()); }
                    catch (IllegalAccessException x) { throw new IllegalStateException(x); }
                }));
                found++;
            }
            if (statics) break;
        }
        if (found == 0) throw new IllegalArgumentException(cls.getName() + " has no " + (statics ? "static " : "") + "@SubscribeEvent methods");
    }

    @Override public <T extends Event> void addListener(Consumer<T> consumer) { addListener(EventPriority.NORMAL, consumer); }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        // If no typed accept method is found, type stays null and post decides per event class by
        // trial, whereas Forge resolves the event type from the consumer's generics and throws at
        // registration when it cannot.
        Class<?> type = null;
        for (Method m : consumer.getClass().getDeclaredMethods())
            if (m.getName().equals("accept") && !m.isBridge() && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                type = m.getParameterTypes()[0];
        listeners.add(new Listener(priority, false, type, (Consumer<Event>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(priority, receiveCancelled, eventType, (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> order = new ArrayList<>(listeners);
        order.sort(Comparator.comparing(l -> l.priority));
        for (Listener l : order) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null) { if (l.type.isInstance(event)) l.call.accept(event); continue; }
            Boolean ok = l.accepts.get(event.getClass());
            if (ok == Boolean.FALSE) continue;
            // Only listeners with a null type reach this branch, and Forge has no such trial call.
            // The probe itself delivers the event, so the first post of an accepted class runs the
            // listener once, not twice. A ClassCastException thrown from the lambda's cast marks
            // that class as rejected for later posts.
            if (ok == null) l.accepts.put(event.getClass(), probe(l, event));
            else l.call.accept(event);
        }
        return event.isCanceled();
    }

    private boolean probe(Listener l, Event event) {
        try {
            l.call.accept(event);
            return true;
        } catch (ClassCastException e) {
            StackTraceElement[] st = e.getStackTrace();
            if (st.length > 0 && (st[0].getClassName().contains("$$Lambda")
                    || st[0].getClassName().equals(EventBus.class.getName()) && st[0].getMethodName().equals("probe"))) return false;
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> void sneaky(Throwable t) throws X { throw (X) t; }
}
