package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

import xyz.solvario.shards.Shards;

public class PDeathEvent implements Listener {

    /**
     ** onPlayerDeath
     * ~ Clears the drops of players who die while a shard swap is in progress.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerDeath(PlayerDeathEvent e) {

        Player pl = e.getEntity();

        if (Shards.server_swap.containsKey(pl.getName())) {
            // Clearing the list stops the items from dropping on the ground. The death itself is
            // not cancelled.
            e.getDrops().clear();
        }

    }

}
