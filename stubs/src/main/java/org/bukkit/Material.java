// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit;

public enum Material {
    AIR, COMPASS, STAINED_GLASS_PANE, WATCH, WOOL;

    /** The material of that name, in any case; null when there is none. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
