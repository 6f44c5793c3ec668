/*
 * Cancels every command a player sends while their name is a key in Shards.server_swap; LOWEST
 * priority makes this the first listener to act.
 */
package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import xyz.solvario.shards.Shards;

public class PCommandPreprocessEvent implements Listener {

    /**
     ** onCommandPreProcessPrevent
     * ~ Prevent commands when swapping servers.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onCommandPreProcessPrevent(PlayerCommandPreprocessEvent e) {

        Player pl = e.getPlayer();

        if (Shards.server_swap.containsKey(pl.getName())) {
            // A cancelled preprocess event is never dispatched as a command.
            e.setCancelled(true);
        }

    }

}
