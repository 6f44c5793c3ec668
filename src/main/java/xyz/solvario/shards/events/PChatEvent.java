package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import xyz.solvario.shards.Shards;

public class PChatEvent implements Listener {

    /**
     * Chat is blocked in both states, while commands, drops and clicks are blocked only during an
     * actual swap.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerChatEvent(AsyncPlayerChatEvent e) {

        Player pl = e.getPlayer();

        // Block chat while the shard menu is pending or a swap is in progress
        if (Shards.server_swap_pending.containsKey(pl.getName()) || Shards.server_swap.containsKey(pl.getName())) {
            e.setCancelled(true);
        }

    }

}
