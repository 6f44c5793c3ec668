// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity {
    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

    InventoryView getOpenInventory();

    PlayerInventory getInventory();

    void updateInventory();

    Location getLocation();

    boolean teleport(Location location);

    void kickPlayer(String message);

    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
