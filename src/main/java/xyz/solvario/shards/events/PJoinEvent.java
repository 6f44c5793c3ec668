/*
 * Gives each joining player the selector item when the config enables it. The item is built from
 * the configured material, durability, display name and lore, with & colour codes translated.
 */
package xyz.solvario.shards.events;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import xyz.solvario.shards.utilities.Configuration;

public class PJoinEvent implements Listener {

	//Add Server Selector Item
	@EventHandler
		public void onJoinEvent(PlayerJoinEvent event){	
    		Player p = event.getPlayer();
    if(Configuration.getSelectorOnJoin()){
    	ItemStack item = new ItemStack(Configuration.getSelectorItem(), 1, (short) Configuration.getSelectorItemMeta());
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Configuration.getSelectorName()));
		List<String> lore = new ArrayList<String>();
        for(String s : Configuration.getSelectoreLore()){
        	lore.add(ChatColor.translateAlternateColorCodes('&', s));
        }
		meta.setLore(lore);
		item.setItemMeta(meta);
	    // Bukkit's contains and remove match stacks exactly, so every identical selector, such as
	    // one left in another slot, is removed before the new one is placed.
	    if(p.getInventory().contains(item)){
			p.getInventory().remove(item);
		}
		// setItem replaces whatever already occupies the configured slot, and updateInventory then
		// sends the changed inventory to the client.
		p.getInventory().setItem(Configuration.getSelectorSlotOnJoin(), item);
		p.updateInventory();
		}
	}
}
