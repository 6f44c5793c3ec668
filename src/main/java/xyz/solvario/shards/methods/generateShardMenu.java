/*
 * Builds the server selector inventory. It sizes the inventory from the highest configured slot
 * key and puts the loading item at each slot key minus one. It then fills every cell still empty
 * with the divider item.
 */
package xyz.solvario.shards.methods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import xyz.solvario.shards.utilities.Configuration;

public class generateShardMenu {

    public static Inventory generateShardMenu() {
        // Get highest slot
        List<Integer> slots = new ArrayList<Integer>();
        for(String key : Configuration.config.getConfigurationSection("slots").getKeys(false)){
            slots.add(Integer.valueOf(key));
        }
        // Keys must be numeric and at least one must exist, or Integer.valueOf or Collections.max
        // throws; e.g. a highest slot of 20 gives 27 cells.
        Inventory inv = Bukkit.createInventory(null, getGuiSlotsNumber.getGuiSlotsNumber(Collections.max(slots)), Configuration.getInventoryTitle().replace("&", "§"));
        for(String key : Configuration.config.getConfigurationSection("slots").getKeys(false)){
            int slot = Integer.valueOf(key);
            int index = slot - 1;          
            inv.setItem(index, generateShardItem.generateLoadingItem());
            }
        int index = 0;
        // An AIR divider leaves the gaps empty; any other divider gets a one-space name.
        for(ItemStack is : inv.getContents()) {
            if(is == null) {
                if(Configuration.getDividerItem() == Material.AIR) {
                    inv.setItem(index, new ItemStack(Material.AIR));
                }else{
                    inv.setItem(index, generateCustomItem.generateCustomItem(Configuration.getDividerItem(), " ", 1, (short) Configuration.getDividerMeta()));
                }
            }
            index++;
        }

        return inv;
    }

}
