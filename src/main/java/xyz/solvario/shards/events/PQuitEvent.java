package xyz.solvario.shards.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import xyz.solvario.shards.Shards;

public class PQuitEvent implements Listener {

	//Forget a player who leaves, so a pending timeout kick no longer fires and a returning player is free.
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player pl = e.getPlayer();
		Shards.server_swap.remove(pl.getName());
		Shards.server_swap_location.remove(pl.getName());
		Shards.server_swap_pending.remove(pl.getName());
	}
}
