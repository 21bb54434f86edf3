// Stand-in for the game API: a network packet, written to a byte buffer and handled by a listener on the other side.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;

public interface Packet<T> {
    void write(FriendlyByteBuf buf);

    void handle(T listener);
}
