// Stand-in for the game API: told whenever a SimpleContainer it listens to changes.
package net.minecraft.world;

public interface ContainerListener {
    void m_5757_(Container container);
}
