// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.inventory;

/** The armour slots of a player's inventory. */
public class EntityEquipment {
    private final PlayerInventory inventory;

    public EntityEquipment(PlayerInventory inventory) {
        this.inventory = inventory;
    }

    public void setBoots(ItemStack boots) {
        inventory.setItem(36, boots);
    }

    public void setLeggings(ItemStack leggings) {
        inventory.setItem(37, leggings);
    }

    public void setChestplate(ItemStack chestplate) {
        inventory.setItem(38, chestplate);
    }

    public void setHelmet(ItemStack helmet) {
        inventory.setItem(39, helmet);
    }

    public void clear() {
        for (int slot = 36; slot < 40; slot++) {
            inventory.setItem(slot, null);
        }
    }
}
