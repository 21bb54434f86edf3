// Stand-in for the game API: Forge event listener priorities, run from HIGHEST to LOWEST.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
