/*
 * Opens the server selector menu when a player uses the configured selector item, and blocks all
 * interaction for players listed in server_swap. The item must match material, durability and
 * display name, and the selector must be enabled in config. The player is then marked in
 * server_swap_pending, and the menu is opened from a task scheduled 2 ticks later on the main
 * thread.
 */
package xyz.solvario.shards.events;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import xyz.solvario.shards.Shards;
import xyz.solvario.shards.methods.getShardInventory;
import xyz.solvario.shards.utilities.Configuration;

public class PInteractEvent implements Listener {
			
	
	//Allow the player to right click Selector Item to open our server menu GUI.
	@EventHandler(priority = EventPriority.LOWEST)
		public void onPlayerInteract(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		final ItemStack item = e.getItem();
		if(Shards.server_swap.containsKey(p.getName())){
			e.setCancelled(true);
			e.setUseInteractedBlock(Event.Result.DENY);
			e.setUseItemInHand(Event.Result.DENY);
		}
			// Control carries on after the cancel above, so a switching player who uses the
			// selector still reaches the pending check below and is told a request is pending.
			if (e.getItem() == null)
				return;
			
			if (item.getType() == Configuration.getSelectorItem() && Configuration.getServerSelectorEnabled() && item.getDurability() == Configuration.getSelectorItemMeta()) {
				if(item.getItemMeta().getDisplayName() != null && item.getItemMeta().getDisplayName().replace("§", "&").equals(Configuration.getSelectorName())){
					if(Shards.server_swap.containsKey(p.getName()) || Shards.server_swap_pending.containsKey(p.getName())){
						p.sendMessage(ChatColor.RED + "You " + ChatColor.UNDERLINE + "cannot" + ChatColor.RED + " change shards while you have another shard request pending.");
						return;
					}
					for (String s: Configuration.getMenuMsg())
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
					// The mark is set before the delayed open, so a second use within the 2-tick
					// wait is refused by the check above.
					Shards.server_swap_pending.put(p.getName(), "");
					Shards.plugin.getServer().getScheduler().scheduleSyncDelayedTask(Shards.plugin, new Runnable(){
						public void run(){
							p.openInventory(getShardInventory.getShardInventory());
						
						}
					}, 2L);
				}
			}
		}
}
