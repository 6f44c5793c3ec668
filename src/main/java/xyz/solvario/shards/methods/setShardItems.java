/*
 * Refreshes shard items in open menus: for each online player whose top inventory has the
 * configured title, every configured slot is rebuilt in place at slot key minus one.
 */
package xyz.solvario.shards.methods;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import xyz.solvario.shards.utilities.Configuration;

public class setShardItems {
	
	public static void updateShardItems() {
		for(Player p : Bukkit.getOnlinePlayers()) {			// Runs thru all players
			// Section signs are turned back into & so the live title can be compared with the raw
			// configured title, ignoring case.
			if(p.getOpenInventory().getTopInventory().getName().replace("§", 	"&")
			.equalsIgnoreCase(Configuration.getInventoryTitle())){	// Check if player have the Menu opened
				Inventory inv = p.getOpenInventory().getTopInventory();
				for(String key : Configuration.config.getConfigurationSection("slots").getKeys(false)){
				int slot = Integer.valueOf(key);
				int index = slot - 1;				
				inv.setItem(index, generateShardItem.generateShardItem(slot));
				}
			}
		}
	}
}
