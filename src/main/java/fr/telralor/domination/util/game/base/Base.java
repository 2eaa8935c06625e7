/*
 * One capture zone tracking who dominates it, which players stand in it and which blocks form it.
 * Blocks are loaded from the config when the zone is built, and addBlocks appends to both the list
 * and the config. Occupants are tracked only while the zone is activated, which Domination.start
 * does. The dominating side is one of "White", "Red" or "Blue", and getTag turns it into a color
 * code.
 */
package fr.telralor.domination.util.game.base;

import fr.telralor.domination.main.Main;
import fr.telralor.domination.util.Message;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * One capture zone. Its number, 1 to 3, picks both its name and its config section.
 */
public class Base {

    private String name;
    private int number;
    /**
     * Changes by one on every add or remove call made while activated, whether or not the list
     * itself changes.
     */
    private int size;
    /**
     * Loaded from "time.dominate" once, at construction.
     */
    private int timeWhenDominate;
    private int sinceWhenIsDominate = 0;
    private Main pl;
    private String dominate;
    private boolean isActivated = false;
    private ArrayList<Player> inBase = new ArrayList<>();
    private ArrayList<Block> blocks = new ArrayList<>();

    public Base(Main pl, int number) {
        // Every zone starts neutral, shown with the white tag.
        this.dominate = "White";
        this.number = number;
        this.pl = pl;
        String names[] = {pl.getConfig().getString("baseNames.base1"), pl.getConfig().getString("baseNames.base2"), pl.getConfig().getString("baseNames.base3")};
        // number outside 1..3 throws here.
        this.name = names[number - 1];
        this.timeWhenDominate = pl.getConfig().getInt("time.dominate");
        loadBlocks();
    }

    public ArrayList<Player> getInBase() {
        return inBase;
    }

    public String getDominate() {
        return dominate;
    }

    /**
     * Any name other than "red", ignoring case, sets Blue, so "White" gives Blue.
     */
    public void dominate(String teamName) {
        if (teamName.equalsIgnoreCase("red")) {
            this.dominate = "Red";
        }else {
            this.dominate = "Blue";
        }
    }

    public String getName() {
        return name;
    }

    public void setDominate(String dominate) {
        this.dominate = dominate;
    }

    /**
     * Red gives §c, White gives §f, and any other value stored through setDominate gives §b.
     */
    public String getTag() {
        if (getDominate() == "White") {
            return "§f";
        }else if (getDominate() == "Red") {
            return "§c";
        }else {
            return "§b";
        }
    }

    public int getSinceWhenIsDominate() {
        return sinceWhenIsDominate;
    }

    public void setSinceWhenIsDominate(int sinceWhenIsDominate) {
        this.sinceWhenIsDominate = sinceWhenIsDominate;
    }

    public ArrayList<Block> getBlocks() {
        return blocks;
    }

    public void add(Player p) {
        if (!isActivated) {
            return;
        }
        this.size = this.size + 1;
        inBase.add(p);
    }

    public int getTimeWhenDominate() {
        return timeWhenDominate;
    }

    public void setTimeWhenDominate(int timeWhenDominate) {
        this.timeWhenDominate = timeWhenDominate;
    }

    public void remove(Player p) {
        if (!isActivated) {
            return;
        }
        this.size = this.size - 1;
        inBase.remove(p);
    }

    public int getSize() {
        return size;
    }

    public int getNumber() {
        return number;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void activate(boolean activated) {
        this.isActivated = activated;
    }

    /**
     * Scans indexes 0 to 999 and skips gaps: with keys at 1, 2 and 5, it loads three blocks and
     * count ends at 5. Each entry's named world must be loaded for getWorld to resolve it.
     */
    private void loadBlocks() {
        String path = "base" + number + ".blocks.";
        // index of the last block found in the config
        int count = 0;
        for (int i = 0; i <= 999; i++) {
            if (pl.getConfig().getString(path + i + ".x") != null) {
                Block b = Bukkit.getWorld(pl.getConfig().getString(path + i + ".world")).getBlockAt(pl.getConfig().getInt(path + i + ".x"), pl.getConfig().getInt(path + i + ".y"), pl.getConfig().getInt(path + i + ".z"));
                blocks.add(b);
                count = i;
            }
        }
        // Printed without a line break.
        System.out.print(name + " -> " + count + " blocs recupere.");
    }

    public void addBlocks(Player p, Block b) {
        // A block already in the list is ignored with no message.
        if (!getBlocks().contains(b)) {
            getBlocks().add(b);
            // The key is the first free index from the list size after adding: with 2 blocks
            // loaded, the new block is stored under index 3, or past it where 3 is taken. The first
            // block ever added goes under 1.
            String path = "base" + number + ".blocks.";
            int index = getBlocks().size();
            while (pl.getConfig().getString(path + index + ".x") != null) {
                index++;
            }
            pl.getConfig().set(path + index + ".x", b.getX());
            pl.getConfig().set(path + index + ".y", b.getY());
            pl.getConfig().set(path + index + ".z", b.getZ());
            // The world name is stored so loadBlocks can resolve the block's world on the next
            // start.
            pl.getConfig().set(path + index + ".world", b.getWorld().getName());
            // Written to disk at once, so the block survives a restart.
            pl.saveConfig();
            p.sendMessage("§a" + Message.BLOCK_ADD.give());
        }
    }

    /**
     * Reaches only players currently counted as inside the zone.
     */
    public void sendMessage(String msg) {
        for (Player p : inBase) {
            p.sendMessage(msg);
        }
    }
}
