/*
 * Denies every drag inside the selector menu, which is recognised by its title with § codes turned
 * into & and compared ignoring case, so a drag cannot spread items into the menu slots.
 */
package xyz.solvario.shards.events;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryDragEvent;

import xyz.solvario.shards.utilities.Configuration;

public class PInventoryDragEvent implements Listener {
	 	@EventHandler
	    public void invDragEvent(InventoryDragEvent event) {
	    	if(event.getInventory().getTitle().replace("§", "&").equalsIgnoreCase(Configuration.getInventoryTitle())){
	        event.setResult(Event.Result.DENY);
	    	}
	    }
}
