/*
 * Cancels item drops in two cases: any drop by a player listed in server_swap, and a drop of the
 * selector item, which is recognised by its configured material and display name.
 */
package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

import xyz.solvario.shards.Shards;
import xyz.solvario.shards.utilities.Configuration;

public class PDropItemEvent implements Listener{
	
	@EventHandler(priority = EventPriority.LOWEST)
	 //Prevent the server selector item from being dropped.
	public void onPlayerDropItem(PlayerDropItemEvent e) {
		Player pl = e.getPlayer();
		if (Shards.server_swap.containsKey(pl.getName())) {
			e.setCancelled(true);
			return;
		}
		if (e.getItemDrop() == null)
			return;
		if (e.getItemDrop().getItemStack().getType() != Configuration.getSelectorItem())
			return;
		// Display names carry § colour codes while the config stores & codes, so the name is
		// converted before the comparison; the item's durability is not checked here.
		if(e.getItemDrop().getItemStack().getItemMeta().getDisplayName() != null && e.getItemDrop().getItemStack().getItemMeta().getDisplayName().replace("§", "&").equals(Configuration.getSelectorName())){
			e.setCancelled(true);
		}
	}

}
