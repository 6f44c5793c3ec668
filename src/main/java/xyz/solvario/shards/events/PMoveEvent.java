package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import xyz.solvario.shards.Shards;

public class PMoveEvent implements Listener{
	
	//Keep a player at their server-swap location while they are switching servers.
	 @EventHandler
	  public void onPlayerMove(PlayerMoveEvent event) {
	    Player player = event.getPlayer();

	    // Keyed on server_swap_location, which is set together with server_swap when a connect
	    // starts.
	    if (Shards.server_swap_location.containsKey(player.getName()) ) {
	      event.setCancelled(true);
	      // Besides cancelling, the player is put back at the stored location on every move
	      // attempt.
	      player.teleport(Shards.server_swap_location.get(player.getName()));
	    }

	  }

}
