/*
 * Blocks chat by looking up the player's name in server_swap_pending and server_swap; this chat
 * event can fire off the main thread, and both maps it reads are concurrent ones.
 */
package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import xyz.solvario.shards.Shards;

public class AsyncChatEvent implements Listener{
	
		@SuppressWarnings("deprecation")
		//Prevent players from using chat while in the server-selector menu or switching servers.
	    @EventHandler(priority = EventPriority.LOWEST)
	    public void onPlayerChatEvent(AsyncPlayerChatEvent e) {
	        Player pl = e.getPlayer();
	        if (Shards.server_swap_pending.containsKey(pl.getName()) || Shards.server_swap.containsKey(pl.getName())){
	        	e.setCancelled(true);
	        }
	    }

}
