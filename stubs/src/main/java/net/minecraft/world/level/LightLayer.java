// Stand-in for the game API: the two light layers.
package net.minecraft.world.level;

public enum LightLayer { SKY, BLOCK }
