// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    /** A null enchantment is refused, as Bukkit does. */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (ench == null) {
            throw new IllegalArgumentException("Enchantment cannot be null");
        }
        // ignoreLevelRestriction is ignored, so any level is stored, where Bukkit refuses a level
        // outside the enchantment's range unless that flag is true.
        return !Integer.valueOf(level).equals(enchants.put(ench, level));
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new LinkedHashMap<>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(displayName == null ? "" : "\"" + displayName + "\"");
        if (lore != null) {
            s.append(" ").append(lore);
        }
        enchants.forEach((ench, level) -> s.append(" ").append(ench.getName()).append(" ").append(level));
        return s.toString().trim();
    }
}
