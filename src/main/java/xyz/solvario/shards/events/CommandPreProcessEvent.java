/*
 * Cancels every command a player types while their name is in server_swap, before the command
 * runs; server_swap_pending is not checked, so a player with only the menu open can still use
 * commands.
 */
package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import xyz.solvario.shards.Shards;

public class CommandPreProcessEvent implements Listener{
	
		//Prevent player from using any commands while switching servers
	    @EventHandler(priority = EventPriority.LOWEST)
	    public void onCommandPreProcessPrevent(PlayerCommandPreprocessEvent e) {
	        Player pl = e.getPlayer();
	        if (Shards.server_swap.containsKey(pl.getName())){
	        	e.setCancelled(true);
	        }
	    }

}
