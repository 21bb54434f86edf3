// Stand-in for the game API: Forge's lazily resolved, invalidatable optional for capabilities.
package net.minecraftforge.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<? extends T> supplier;
    private T resolved;
    private boolean valid = true;
    private final List<Consumer<LazyOptional<T>>> listeners = new ArrayList<>();

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    /**
     * Resolves the supplier without any lock, unlike Forge, which resolves under a lock so that
     * concurrent callers share a single supplier call.
     */
    private T getValue() {
        if (!valid || supplier == null) return null;
        if (resolved == null) {
            resolved = supplier.get();
            if (resolved == null) throw new IllegalStateException("LazyOptional supplier returned null");
        }
        return resolved;
    }

    public boolean isPresent() { return supplier != null && valid; }

    public Optional<T> resolve() { return isPresent() ? Optional.of(getValue()) : Optional.empty(); }

    public void ifPresent(Consumer<? super T> consumer) { T v = getValue(); if (v != null) consumer.accept(v); }

    public <U> LazyOptional<U> lazyMap(Function<? super T, ? extends U> mapper) {
        return isPresent() ? LazyOptional.of(() -> mapper.apply(getValue())) : empty();
    }

    public T orElse(T other) { T v = getValue(); return v != null ? v : other; }

    public T orElseGet(Supplier<? extends T> other) { T v = getValue(); return v != null ? v : other.get(); }

    public T orElseThrow() { T v = getValue(); if (v == null) throw new java.util.NoSuchElementException("No value present"); return v; }

    public void addListener(Consumer<LazyOptional<T>> listener) { if (isPresent()) listeners.add(listener); else listener.accept(this); }

    public void invalidate() {
        if (this.valid && this != EMPTY) {
            this.valid = false;
            resolved = null;
            for (Consumer<LazyOptional<T>> l : new ArrayList<>(listeners)) l.accept(this);
            listeners.clear();
        }
    }
}
