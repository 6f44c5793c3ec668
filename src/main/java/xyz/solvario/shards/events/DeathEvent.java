/*
 * Empties the drop list of a player who dies while listed in server_swap, so nothing falls to the
 * ground; the death itself goes ahead because the event is not cancelled.
 */
package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

import xyz.solvario.shards.Shards;

public class DeathEvent implements Listener{

	
	//Clear the drops of a player who dies while switching servers.
	 @EventHandler(priority = EventPriority.LOWEST)
	    public void onPlayerDeath(PlayerDeathEvent e) {
	        Player pl = e.getEntity();
	        if (Shards.server_swap.containsKey(pl.getName())){
	        	e.getDrops().clear();
	        }
	 }

}
