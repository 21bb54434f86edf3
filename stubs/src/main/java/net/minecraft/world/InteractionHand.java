// Stand-in for the game API: which hand acts.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
