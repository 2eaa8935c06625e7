// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.command;

public abstract class Command {
    private final String usageMessage;

    protected Command(String usageMessage) {
        this.usageMessage = usageMessage == null ? "" : usageMessage;
    }

    public String getUsage() {
        return usageMessage;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
