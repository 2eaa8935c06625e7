// Stand-in for a Minecraft server with the Bukkit API, not a server: it loads the plug-in through
// plugin.yml, keeps the players, world, clock, scoreboards and config files that the plug-in
// uses, and prints what the players would see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class StandIn {
    public static StandIn current;

    public final File folder;
    public final World world = new World("world");
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final PluginManager pluginManager = new PluginManager();
    public final ScoreboardManager scoreboardManager = new ScoreboardManager();
    public final ConsoleCommandSender console = new ConsoleCommandSender();
    /** Every line printed, for the tests. */
    public final List<String> log = new ArrayList<>();
    public JavaPlugin plugin;

    /** Starts in the server folder, then loads the plug-in through plugin.yml and enables it. */
    public StandIn(File folder) throws Exception {
        this.folder = folder;
        current = this;
        enable();
    }

    public void print(String line) {
        log.add(line);
        System.out.println(line);
    }

    public void error(String what, Throwable cause) {
        print("[error] " + what + ": " + cause + (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
    }

    /** A class loader of its own at each load, as Bukkit gives a plug-in, so its statics start afresh. */
    @SuppressWarnings("unchecked")
    private void enable() throws Exception {
        URL description = StandIn.class.getClassLoader().getResource("plugin.yml");
        Map<String, Object> yml;
        try (InputStream in = description.openStream()) {
            yml = new Yaml().load(in);
        }
        String root = description.toString();
        URL[] classes = {new URL(root.substring(0, root.length() - "plugin.yml".length()))};
        ClassLoader loader = new URLClassLoader(classes, StandIn.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null && !name.startsWith("org.bukkit.") && !name.startsWith("standin.")) {
                        try {
                            loaded = findClass(name);
                        } catch (ClassNotFoundException e) {
                            // Not the plug-in's own: the server's or a library's.
                        }
                    }
                    return loaded != null ? loaded : super.loadClass(name, resolve);
                }
            }
        };
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init((String) yml.get("name"), new File(folder, "plugins/" + yml.get("name")), (Map<String, Map<String, String>>) yml.get("commands"));
        plugin.onEnable();
    }

    /** As /reload does: the plug-in's tasks, listeners and command go, then a new instance is enabled. */
    public void reload() {
        plugin.onDisable();
        scheduler.cancelTasks(plugin);
        pluginManager.disablePlugin(plugin);
        plugin = null;
        try {
            enable();
        } catch (Exception e) {
            error("Could not load the plug-in", e);
        }
    }

    public Player join(String name, boolean op) {
        // Each join starts a new player at this fixed spot with full health and an empty
        // inventory, where a server restores saved player data.
        Player p = new Player(name, op, new Location(world, 0.5, 64, 0.5, 0, 0));
        players.put(name, p);
        PlayerJoinEvent event = new PlayerJoinEvent(p, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            Bukkit.broadcastMessage(event.getJoinMessage());
        }
        return p;
    }

    public void quit(String name) {
        PlayerQuitEvent event = new PlayerQuitEvent(players.get(name), "§e" + name + " left the game");
        pluginManager.callEvent(event);
        players.remove(name);
        if (event.getQuitMessage() != null) {
            Bukkit.broadcastMessage(event.getQuitMessage());
        }
    }

    public void move(String name, double x, double y, double z) {
        Player p = players.get(name);
        // The move cannot be cancelled and has no from or to, unlike Bukkit's PlayerMoveEvent.
        p.teleport(new Location(world, x, y, z, p.getLocation().getYaw(), p.getLocation().getPitch()));
        pluginManager.callEvent(new PlayerMoveEvent(p));
    }

    public void cmd(String name, String commandLine) {
        Bukkit.dispatchCommand(players.get(name), commandLine);
    }

    public void console(String commandLine) {
        Bukkit.dispatchCommand(console, commandLine);
    }

    /** A right click with the item in that slot of the player's inventory. */
    public void use(String name, int slot) {
        Player p = players.get(name);
        pluginManager.callEvent(new PlayerInteractEvent(p, p.getInventory().getItem(slot)));
    }

    /** A click on a slot of the inventory that the player has open. */
    public void click(String name, int slot) {
        Player p = players.get(name);
        if (p.getOpenInventory() == null) {
            print(name + " has no inventory open");
        } else {
            pluginManager.callEvent(new InventoryClickEvent(p.getOpenInventory(), slot));
        }
    }

    public void damage(String name, double amount) {
        Player p = players.get(name);
        EntityDamageEvent event = new EntityDamageEvent(p, amount);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // Health stops at 0 with no death or death event.
            p.setHealth(Math.max(0, p.getHealth() - amount));
        }
    }

    public void pickup(String name, Material material) {
        Player p = players.get(name);
        PlayerPickupItemEvent event = new PlayerPickupItemEvent(p);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // The item is lost when no slot is free, where a server would leave it lying.
            p.getInventory().addItem(new ItemStack(material));
        }
    }

    public void waitSeconds(int seconds) {
        scheduler.advance(20L * seconds);
    }

    public String show(String name) {
        return players.get(name).toString();
    }

    /** Runs one typed line; false for stop. */
    public boolean run(String line) {
        String[] words = line.trim().split(" ", 3);
        switch (words[0]) {
            case "join": join(words[1], words.length > 2 && words[2].equals("op")); break;
            case "quit": quit(words[1]); break;
            case "move":
                String[] xyz = words[2].split(" ");
                move(words[1], Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
                break;
            case "cmd": cmd(words[1], words[2]); break;
            case "console": console(line.trim().substring("console ".length())); break;
            case "use": use(words[1], Integer.parseInt(words[2])); break;
            case "click": click(words[1], Integer.parseInt(words[2])); break;
            case "damage": damage(words[1], Double.parseDouble(words[2])); break;
            case "pickup": pickup(words[1], Material.valueOf(words[2].toUpperCase())); break;
            case "wait": waitSeconds(Integer.parseInt(words[1])); break;
            case "show": print(show(words[1])); break;
            case "reload": reload(); break;
            case "stop": return false;
            case "": break;
            default: print("Unknown line: " + line);
        }
        return true;
    }

    /** The server folder is the first argument, or target/server; then one line at a time from standard input. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, "UTF-8"));
        StandIn server = new StandIn(new File(args.length > 0 ? args[0] : "target/server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            try {
                if (!server.run(line)) {
                    break;
                }
            } catch (RuntimeException e) {
                server.error("Bad line '" + line + "'", e);
            }
        }
    }
}
