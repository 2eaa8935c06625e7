/*
 * Keeps the minimum and maximum player counts and a started flag, and runs the game start. start
 * either sends every team player to their spawn with their kit and activates the bases, or reports
 * the shortfall and schedules a new countdown.
 */
package fr.telralor.domination.util;

import fr.telralor.domination.main.Main;
import fr.telralor.domination.util.game.base.Base;
import fr.telralor.domination.util.time.TimeGame;
import fr.telralor.domination.util.time.TimeStart;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class Domination {

    private int max;
    private int min;
    private Main pl;
    private boolean isStarted = false;

    public Domination(Main pl) {
        this.pl = pl;
        this.max = pl.getConfig().getInt("max");
        this.min = pl.getConfig().getInt("min");
    }

    /**
     * Re-reads the config on every call, so an edited "max" takes effect without rebuilding this
     * object.
     */
    public int getMax() {
        this.max = pl.getConfig().getInt("max");
        return max;
    }

    public int getMin() {
        this.min = pl.getConfig().getInt("min");
        return min;
    }

    public void start() {
        // The size check also blocks a start with nobody in game when min is 0. With min 2 and one
        // player, the else branch broadcasts "(1/2)" and creates a fresh TimeStart.
        if (pl.playerInGame.size() >= getMin() && pl.playerInGame.size() != 0) {
            isStarted = true;
            Bukkit.broadcastMessage(Message.D.give() + " §2" + Message.GAME_START.give());

            for (Player p : pl.red.getPlayers()) {
                pl.red.teleport(p);
                p.setGameMode(GameMode.SURVIVAL);
                p.setPlayerListName("§c" + p.getName());
                // A player who chose no kit keeps their current inventory.
                if (pl.playerDOfPlayer.get(p).getKit() != null) {
                    pl.playerDOfPlayer.get(p).getKit().equip(p);
                }
            }

            for (Player p : pl.blue.getPlayers()) {
                pl.blue.teleport(p);
                p.setGameMode(GameMode.SURVIVAL);
                p.setPlayerListName("§b" + p.getName());
                if (pl.playerDOfPlayer.get(p).getKit() != null) {
                    pl.playerDOfPlayer.get(p).getKit().equip(p);
                }
            }

            // Bases ignore add and remove until activated here, so presence in a zone before the
            // start is never counted.
            for (Base base : pl.bases) {
                base.activate(true);
            }
            new TimeGame(pl);
        }else {
            Bukkit.broadcastMessage(Message.D.give() + "§c " + Message.NOT_ENOUGH_PLAYERS.give() + " §7(" + pl.playerInGame.size() + "/" + getMin() + ")");
            new TimeStart(pl);
        }
    }

    public boolean isStarted() {
        return isStarted;
    }
}
