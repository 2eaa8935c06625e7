// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

import standin.StandIn;

/** What the player would see is printed by the stand-in server, behind the player's name. */
public class Player implements HumanEntity, OfflinePlayer, CommandSender {
    private final String name;
    private final boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private Location location;
    private String playerListName;
    private Scoreboard scoreboard;
    private final PlayerInventory inventory = new PlayerInventory();
    private final EntityEquipment equipment = new EntityEquipment(inventory);
    private InventoryView openInventory;
    private final Spigot spigot = new Spigot();

    public Player(String name, boolean op, Location location) {
        this.name = name;
        this.op = op;
        this.location = location;
        this.playerListName = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any value is taken here, where Bukkit throws for health below 0 or above the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * No teleport event is fired and the result is always true, where in Bukkit a cancelled
     * PlayerTeleportEvent makes it return false.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public void setPlayerListName(String name) {
        playerListName = name;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory, this);
        return openInventory;
    }

    /**
     * Null here when nothing was opened or after closeInventory, where Bukkit never gives null and
     * falls back to the player's own inventory view.
     */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    @Override
    public void sendMessage(String message) {
        StandIn.current.print("[" + name + "] " + message);
    }

    /**
     * The fade timings are ignored.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        StandIn.current.print("[" + name + "] TITLE " + title + " | " + subtitle);
    }

    public void kickPlayer(String message) {
        StandIn.current.print("[" + name + "] KICK " + message);
        StandIn.current.quit(name);
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            StandIn.current.print("[" + name + "] " + position + " " + TextComponent.toLegacyText(components));
        }
    }

    /** The state that show prints, with the sidebar as this player sees it, top line first. */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(name + " at " + location + ", " + gameMode + ", health " + health
                + ", food " + foodLevel + ", list name " + playerListName + "\n " + inventory);
        if (openInventory != null) {
            s.append("\n open ").append(openInventory.getTopInventory());
        }
        Objective sidebar = scoreboard == null ? null : scoreboard.getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            s.append("\n sidebar ").append(sidebar.getDisplayName());
            List<String> lines = new ArrayList<>(scoreboard.getEntries());
            lines.sort(Comparator.comparingInt(line -> -sidebar.getScore(line).getScore()));
            lines.forEach(line -> s.append("\n  ").append(line));
        }
        return s.toString();
    }
}
