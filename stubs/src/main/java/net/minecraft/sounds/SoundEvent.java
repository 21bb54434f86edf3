// Stand-in for the game API: a sound event, named by its id (what sounds.json maps to sound files).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private final float range;

    public SoundEvent(ResourceLocation location) { this(location, 16.0F); }
    public SoundEvent(ResourceLocation location, float range) { this.location = location; this.range = range; }

    public ResourceLocation getLocation() { return location; }
    public float getRange(float volume) { return volume > 1.0F ? range * volume : range; }
    @Override public String toString() { return "SoundEvent[" + location + "]"; }
}
