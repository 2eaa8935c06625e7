// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private String name;
    private File configFile;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Called by the stand-in server with what plugin.yml declares, before onEnable. */
    public final void init(String name, File dataFolder, Map<String, Map<String, String>> commands) {
        this.name = name;
        this.configFile = new File(dataFolder, "config.yml");
        if (commands != null) {
            commands.forEach((command, keys) -> this.commands.put(command, new PluginCommand(keys == null ? null : keys.get("usage"))));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    /** The data folder's config.yml over the defaults of the plug-in's own config.yml. */
    public FileConfiguration getConfig() {
        if (config == null) {
            try {
                config = new FileConfiguration(configFile, getClass().getClassLoader().getResourceAsStream("config.yml"));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot load " + configFile, e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            // Printed to standard error, where Bukkit writes it to the plug-in's logger.
            System.err.println("Could not save config to " + configFile + ": " + e);
        }
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
