// Stand-in for the game API: a scoreboard team; members of one team are allies.
package net.minecraft.world.scores;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {
    private final String name;
    private final Set<String> members = new LinkedHashSet<>();
    private boolean allowFriendlyFire = true;

    public Team(String name) { this.name = name; }
    public String getName() { return name; }
    public Set<String> getPlayers() { return members; }
    public boolean isAlliedTo(Team other) { return other == this; }
    public boolean isAllowFriendlyFire() { return allowFriendlyFire; }
    public void setAllowFriendlyFire(boolean v) { allowFriendlyFire = v; }
}
