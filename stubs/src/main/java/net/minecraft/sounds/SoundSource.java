// Stand-in for the game API: the sound categories (each has its own volume slider in the game).
package net.minecraft.sounds;

public enum SoundSource {
    MASTER("master"), MUSIC("music"), RECORDS("record"), WEATHER("weather"), BLOCKS("block"), HOSTILE("hostile"),
    NEUTRAL("neutral"), PLAYERS("player"), AMBIENT("ambient"), VOICE("voice");

    private final String name;
    SoundSource(String name) { this.name = name; }
    public String getName() { return name; }
}
