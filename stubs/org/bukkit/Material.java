// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

/** Only BOOK, BARRIER and what the shipped kits, prizes and tests use, with their 1.12 ids. */
public enum Material {
    BARRIER(166), BOW(261), ARROW(262), DIAMOND(264), IRON_SWORD(267), BREAD(297), LEATHER_HELMET(298),
    LEATHER_BOOTS(301), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), BOOK(340);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
