// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
    private final Set<String> entries = new HashSet<>();
    private String prefix = "";
    private boolean allowFriendlyFire;

    /**
     * Only stored, where Bukkit's clients show it before members' names.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setAllowFriendlyFire(boolean enabled) {
        allowFriendlyFire = enabled;
    }

    public void addPlayer(OfflinePlayer player) {
        entries.add(player.getName());
    }

    public boolean removePlayer(OfflinePlayer player) {
        return entries.remove(player.getName());
    }
}
