// Stand-in for the game API: how one kind of synched entity value is copied.
package net.minecraft.network.syncher;

import java.util.function.UnaryOperator;

public class EntityDataSerializer<T> {
    private final UnaryOperator<T> copier;
    public EntityDataSerializer(UnaryOperator<T> copier) { this.copier = copier; }
    public static <T> EntityDataSerializer<T> simple() { return new EntityDataSerializer<>(v -> v); }
    public T copy(T value) { return copier.apply(value); }
    public EntityDataAccessor<T> createAccessor(int id) { return new EntityDataAccessor<>(id, this); }
}
