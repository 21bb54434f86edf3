// Stand-in for the game API: a network packet, written to a byte buffer and handled by a listener on the other side.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;

public interface Packet<T> {
    /** Writes this packet's payload. */
    void write(FriendlyByteBuf buf);

    /** Runs this packet on the receiving side. */
    void handle(T listener);
}
