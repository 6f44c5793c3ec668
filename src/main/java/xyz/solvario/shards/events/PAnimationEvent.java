/*
 * Cancels arm-swing animations for players whose name is a key in Shards.server_swap, running at
 * LOWEST priority so later listeners already see the event cancelled.
 */
package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAnimationEvent;

import xyz.solvario.shards.Shards;

public class PAnimationEvent implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerAnimation(PlayerAnimationEvent e) {
        // Arm animation

        Player pl = e.getPlayer();

        // Player has initiated a server swap
        if (Shards.server_swap.containsKey(pl.getName())) {
            // Only the event is cancelled; the server_swap entry stays in place.
            e.setCancelled(true);
        }

    }

}
