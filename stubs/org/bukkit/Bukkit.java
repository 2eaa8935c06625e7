// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import standin.StandIn;

/** Hands every call on to the running stand-in server. */
public final class Bukkit {
    private Bukkit() {
    }

    /** A copy, so players can be kicked while going through it. */
    public static Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(StandIn.current.players.values());
    }

    public static int broadcastMessage(String message) {
        StandIn.current.print("[broadcast] " + message);
        return StandIn.current.players.size();
    }

    public static PluginManager getPluginManager() {
        return StandIn.current.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return StandIn.current.scheduler;
    }

    public static World getWorld(String name) {
        return StandIn.current.world.getName().equals(name) ? StandIn.current.world : null;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return StandIn.current.console;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped here, unlike Bukkit, whose inventory keeps it as its holder.
        return new Inventory(title, size);
    }

    public static ScoreboardManager getScoreboardManager() {
        return StandIn.current.scoreboardManager;
    }

    /** Runs the plug-in's command; any other line is printed as run by the sender. */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = StandIn.current.plugin == null ? null : StandIn.current.plugin.getCommand(words[0]);
        if (command == null) {
            // A command the plug-in does not own is only printed and reported as false, unlike
            // Bukkit, which runs the server's own commands such as give.
            StandIn.current.print("[" + sender.getName() + " runs] /" + commandLine);
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            StandIn.current.error("Unhandled exception executing command '" + words[0] + "'", e);
            return false;
        }
    }

    public static void reload() {
        StandIn.current.reload();
    }
}
