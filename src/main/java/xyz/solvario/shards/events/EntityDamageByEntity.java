/*
 * Cancels entity-on-entity damage when either the damager or the target is a player whose name is
 * a key in Shards.server_swap. It runs at the lowest priority, so handlers at later priorities see
 * the event already cancelled.
 */
package xyz.solvario.shards.events;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import xyz.solvario.shards.Shards;

public class EntityDamageByEntity implements Listener {

	//Prevent damage dealt to or by a player who is switching servers.
	@EventHandler(priority = EventPriority.LOWEST)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		if (isSwapping(e.getDamager()) || isSwapping(e.getEntity())) {
			e.setCancelled(true);
		}
	}

	private boolean isSwapping(Entity entity) {
		// Entities that are not players never count as swapping.
		return entity instanceof Player && Shards.server_swap.containsKey(((Player) entity).getName());
	}
}
