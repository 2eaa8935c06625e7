/*
 * Starts the domination plugin. On enable it sets the static instance, wires the "dt" command and
 * the listeners, and builds the game controller, the scoreboard, both teams and three bases. It
 * then checks the config. When the required coordinates are present, it creates colored-name teams
 * (if pseudoInColor is set), starts the pre-game countdown and loads kits. Otherwise it broadcasts
 * the invalid-game message. Domination, PlayerD and Base read the public lists and maps here as
 * shared game state.
 */
package fr.telralor.domination.main;

import fr.telralor.domination.cmd.DominationCommand;
import fr.telralor.domination.event.Listeners;
import fr.telralor.domination.util.Domination;
import fr.telralor.domination.util.Message;
import fr.telralor.domination.util.PlayerD;
import fr.telralor.domination.util.game.base.Base;
import fr.telralor.domination.util.game.team.Blue;
import fr.telralor.domination.util.game.team.Red;
import fr.telralor.domination.util.kit.Kits;
import fr.telralor.domination.util.scoreboard.DominationScoreboard;
import fr.telralor.domination.util.scoreboard.Teams;
import fr.telralor.domination.util.time.TimeStart;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; the other classes reach shared state through its public fields and the
 * static instance.
 */
public class Main extends JavaPlugin {

    /**
     * Players counted toward the start; Domination.start compares its size with the configured
     * minimum.
     */
    public ArrayList<Player> playerInGame = new ArrayList<>();
    /**
     * Domination.start calls get(p).getKit() for every red and blue player, so each team member
     * needs an entry here or start throws.
     */
    public HashMap<Player, PlayerD> playerDOfPlayer = new HashMap<>();
    public static Main instance;

    public DominationScoreboard scoreboard;
    public Domination domination;
    public Kits kit;
    public Teams teams;
    public Base[] bases;
    public Blue blue;
    public Red red;

    @Override
    public void onEnable() {
        super.onEnable();
        // Must be set before anything touches Message, whose constants read Main.instance's config
        // when the enum first loads.
        instance = this;
        // Writes the loaded configuration back to the plugin's config file.
        saveConfig();

        getCommand("dt").setExecutor(new DominationCommand(this));

        domination = new Domination(this);
        scoreboard = new DominationScoreboard(this);
        scoreboard.initLines();

        blue = new Blue(this);
        red = new Red(this);

        registerEvents();

        // Each Base reads its own base1 to base3 section and name, so the three numbers here must
        // stay within 1 to 3.
        bases = new Base[] {
                new Base(this,1),
                new Base(this,2),
                new Base(this,3)
        };

        // When this fails, no countdown starts and kit and teams stay null, so the game cannot
        // begin.
        if (verif()) {
            if (getConfig().getBoolean("pseudoInColor")) {
                // Left null when pseudoInColor is false; PlayerD.getColorTeam then falls back to
                // the blue team's player list.
                teams = new Teams(this);
            }
            new TimeStart(this);
            kit = new Kits(this);
            kit.init();
        }else {
            Bukkit.broadcastMessage("§c§l" + Message.GAME_NOT_VALID.give());
        }
    }

    private void registerEvents() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new Listeners(this), this);
    }

    /**
     * Checks only the x key of block 1 of each base and of the three spawn points, returning false
     * at the first missing one; addBlocks stores a base's first block under index 1, which matches
     * this check.
     */
    public boolean verif() {
        if (getConfig().getString("base1.blocks.1.x") == null) {
            return false;
        }
        if (getConfig().getString("base2.blocks.1.x") == null) {
            return false;
        }
        if (getConfig().getString("base3.blocks.1.x") == null) {
            return false;
        }
        if (getConfig().getString("red.tp.spawn.x") == null) {
            return false;
        }
        if (getConfig().getString("blue.tp.spawn.x") == null) {
            return false;
        }
        if (getConfig().getString("tp.spawn.x") == null) {
            return false;
        }

        return true;
    }
}
