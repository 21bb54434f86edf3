// Stand-in for the game API: the serializers of synched entity values.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Float> f_135029_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<String> f_135030_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = EntityDataSerializer.simple();
    /**
     * These serializers only copy values; the game's serializers also write and read them on the
     * network buffer.
     */
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = new EntityDataSerializer<>(ItemStack::m_41777_);
    public static final EntityDataSerializer<Optional<Component>> OPTIONAL_COMPONENT = EntityDataSerializer.simple();
}
