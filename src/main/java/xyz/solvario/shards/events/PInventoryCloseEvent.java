/*
 * Clears a player's server_swap_pending mark when they close any inventory while marked. The
 * removal runs in an asynchronous task 2 ticks later, and until then the player still counts as
 * browsing the menu.
 */
package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

import xyz.solvario.shards.Shards;

public class PInventoryCloseEvent implements Listener {
		
	//Remove the player from the server_swap_pending list when they close the server-selector menu
	 @EventHandler
	 public void onInventoryClose(InventoryCloseEvent e) {
		 final Player pl = (Player) e.getPlayer();
			if(Shards.server_swap_pending.containsKey(pl.getName())){
				Shards.plugin.getServer().getScheduler().scheduleAsyncDelayedTask(Shards.plugin, new Runnable(){
					public void run(){
						Shards.server_swap_pending.remove(pl.getName());
					}
				},2);
			}
		 
	 }
}
