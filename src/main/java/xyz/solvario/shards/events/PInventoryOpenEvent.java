/*
 * Listens to the chat event, not to inventory opening: it cancels chat from players in
 * server_swap_pending or server_swap, the same check AsyncChatEvent makes, so such a message is
 * cancelled by both listeners.
 */
package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import xyz.solvario.shards.Shards;

public class PInventoryOpenEvent implements Listener{

	
	//Prevent players from using chat while in the server-selector menu or switching servers.
		@SuppressWarnings("deprecation")
	    @EventHandler(priority = EventPriority.LOWEST)
	    public void onPlayerChatEvent(AsyncPlayerChatEvent e) {
	        Player pl = e.getPlayer();
	        if (Shards.server_swap_pending.containsKey(pl.getName()) || Shards.server_swap.containsKey(pl.getName())){
	        	e.setCancelled(true);
	        }
	    }
}
