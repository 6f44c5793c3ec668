// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.inventory;

public abstract class InventoryView {
    public abstract Inventory getTopInventory();
}
