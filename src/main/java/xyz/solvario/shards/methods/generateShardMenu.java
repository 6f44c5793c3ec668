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

    /**
     * Slot keys are 1-based: key N goes into inventory index N-1. A non-numeric key throws
     * NumberFormatException, and an empty "slots" section makes Collections.max throw.
     */
    public static Inventory generateShardMenu() {
        // Get highest slot
        List<Integer> m = new ArrayList<Integer>();
        for(String servers : Configuration.config.getConfigurationSection("slots").getKeys(false)){
            m.add(Integer.valueOf(servers));
        }
        // Size comes from the highest key, e.g. highest 20 gives 27 slots.
        Inventory inv = Bukkit.createInventory(null, getGuiSlotsNumber.getGuiSlotsNumber(Collections.max(m)), Configuration.getInventoryTitle().replace("&", "§"));
        for(String servers : Configuration.config.getConfigurationSection("slots").getKeys(false)){
            int quantity = Integer.valueOf(servers);
            int slot = quantity - 1;          
            inv.setItem(slot, generateShardItem.generateLoadingItem());
            }
        // After the placeholders are placed, every still-empty index gets the divider item, or
        // stays air.
        int iamount = 0;
        for(ItemStack is : inv.getContents()) {
            if(is == null) {
                if(Configuration.getDividerItem() == Material.AIR) {
                    inv.setItem(iamount, new ItemStack(Material.AIR));
                }else{
                    inv.setItem(iamount, generateCustomItem.generateCustomItem(Configuration.getDividerItem(), " ", 1, (short) Configuration.getDividerMeta()));
                }
            }
            iamount++;
        }

        return inv;
    }

}
