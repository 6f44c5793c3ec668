/*
 * Cancels the arm-swing animation of any player whose name is in server_swap, at LOWEST priority
 * so the cancel is set before listeners of higher priorities see the event.
 */
package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAnimationEvent;

import xyz.solvario.shards.Shards;

public class AnimationEvent implements Listener{

     //Prevent players from hitting blocks while switching servers.
	 @EventHandler(priority = EventPriority.LOWEST)
	    public void onPlayerAnimation(PlayerAnimationEvent e) {
	        Player pl = e.getPlayer();
	        if (Shards.server_swap.containsKey(pl.getName())){
	        	e.setCancelled(true);
	        }
	 }

}
