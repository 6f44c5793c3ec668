// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
}
