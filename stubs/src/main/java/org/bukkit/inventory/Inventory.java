// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.inventory;

public interface Inventory {
    String getName();

    String getTitle();

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    ItemStack[] getContents();

    /** True when a stack equal to item, amount included, is held. */
    boolean contains(ItemStack item);

    /** Removes every stack equal to item. */
    void remove(ItemStack item);
}
