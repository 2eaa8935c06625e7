// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
