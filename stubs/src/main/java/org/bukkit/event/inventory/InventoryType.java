// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, CRAFTING, PLAYER;

    public enum SlotType {
        CONTAINER, QUICKBAR, OUTSIDE
    }
}
