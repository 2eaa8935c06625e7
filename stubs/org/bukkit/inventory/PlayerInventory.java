// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.inventory;

/** 36 slots, then the armour: 36 boots, 37 leggings, 38 chestplate, 39 helmet; clear() empties all. */
public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super("inventory", 40);
        storage = 36;
    }
}
