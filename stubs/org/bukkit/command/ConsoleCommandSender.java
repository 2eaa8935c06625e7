// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.command;

import standin.StandIn;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        StandIn.current.print("[CONSOLE] " + message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
