// Stand-in for the game API: a few int values a menu carries to its screen (progress bars and the like).
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index);
    void m_8050_(int index, int value);
    int m_6499_();
}
