// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    private final String name;
    private final ItemStack[] items;
    /** addItem fills slots 0 to storage - 1 only. */
    protected int storage;

    public Inventory(String name, int size) {
        this.name = name;
        this.items = new ItemStack[size];
        this.storage = size;
    }

    /** The title just as it was given. */
    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /** Each item takes the first empty slot; what finds none is given back by its argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int slot = 0;
            while (slot < storage && items[slot] != null) {
                slot++;
            }
            if (slot < storage) {
                items[slot] = add[i];
            } else {
                left.put(i, add[i]);
            }
        }
        return left;
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(name + ":");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                s.append(" ").append(i).append("=").append(items[i]);
            }
        }
        return s.toString();
    }
}
