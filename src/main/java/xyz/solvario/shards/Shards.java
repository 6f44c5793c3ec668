/*
 * Starts the plugin and holds the static state that all the listeners share, keyed by player name:
 * server_swap marks a player whose server switch is under way, and server_swap_pending marks one
 * with the selector menu open. On enable it stores the instance and registers fourteen listeners
 * and the outgoing BungeeCord channel. It then writes the default config if none exists and starts
 * two repeating asynchronous tasks that refresh server populations and menu items.
 */
package xyz.solvario.shards;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.solvario.shards.events.AnimationEvent;
import xyz.solvario.shards.events.AsyncChatEvent;
import xyz.solvario.shards.events.CommandPreProcessEvent;
import xyz.solvario.shards.events.DeathEvent;
import xyz.solvario.shards.events.EntityDamageByEntity;
import xyz.solvario.shards.events.PDropItemEvent;
import xyz.solvario.shards.events.PInteractEvent;
import xyz.solvario.shards.events.PInventoryClickEvent;
import xyz.solvario.shards.events.PInventoryCloseEvent;
import xyz.solvario.shards.events.PInventoryDragEvent;
import xyz.solvario.shards.events.PInventoryOpenEvent;
import xyz.solvario.shards.events.PJoinEvent;
import xyz.solvario.shards.events.PMoveEvent;
import xyz.solvario.shards.events.PQuitEvent;
import xyz.solvario.shards.methods.setShardItems;
import xyz.solvario.shards.methods.updateServerPlayers;

public class Shards extends JavaPlugin implements Listener {
	
	/**
	 * Holds the location where a player's switch began; PMoveEvent teleports the player back to it
	 * on every move until the entry is gone.
	 */
	public static HashMap<String, Location> server_swap_location = new HashMap<String, Location> ();
	/**
	 * The value is the target server name chosen in the menu, and the key's presence is what the
	 * other listeners check.
	 */
	public static ConcurrentHashMap<String, String> server_swap = new ConcurrentHashMap<String, String> ();
	/**
	 * server_swap_pending marks players with the selector menu open; the value stored is always
	 * "", as only the key is read.
	 */
	public static ConcurrentHashMap<String, String> server_swap_pending = new ConcurrentHashMap<String, String> ();
	/**
	 * Keyed by config slot number, which is the menu index plus one; the click handler reads
	 * online players at list index 0 and the maximum at index 1.
	 */
	public static HashMap<Integer, List<Integer>> serverPopulation = new HashMap<Integer,List<Integer>> ();
	public static Inventory ShardMenu = null;
	public static Shards plugin;

	
	@Override
	public void onEnable() {
			// Set before anything else, because the listeners and tasks reach the scheduler
			// through Shards.plugin.
			plugin = this;
			registerEventsAndListeners();
			this.saveDefaultConfig();
			// Delays and periods are in ticks: the population refresh runs every 60 ticks (3
			// seconds at 20 ticks per second) and the item refresh every 20 ticks, both off the
			// main thread.
			plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, new Runnable() {
				public void run() {
					updateServerPlayers.updateServerPlayers();  
				}
			}, 60L, 60L);
			plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, new Runnable() {
				public void run() {
					setShardItems.updateShardItems();
				}
			}, 20L, 20L);
	}
	
	@Override
	public void onDisable() {

	}
    
	private void registerEventsAndListeners(){
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new AnimationEvent(), this);
		pm.registerEvents(new AsyncChatEvent(), this);
		pm.registerEvents(new CommandPreProcessEvent(), this);
		pm.registerEvents(new EntityDamageByEntity(), this);
		pm.registerEvents(new DeathEvent(), this);
		pm.registerEvents(new PDropItemEvent(), this);
		pm.registerEvents(new PInteractEvent(), this);
		pm.registerEvents(new PInventoryClickEvent(), this);
		pm.registerEvents(new PInventoryCloseEvent(), this);
		pm.registerEvents(new PInventoryOpenEvent(), this);
		pm.registerEvents(new PInventoryDragEvent(), this);
		pm.registerEvents(new PMoveEvent(), this);
		pm.registerEvents(new PQuitEvent(), this);
		pm.registerEvents(new PJoinEvent(), this);
		// Bukkit requires an outgoing channel to be registered before the plugin may send plugin
		// messages on it.
		plugin.getServer().getMessenger().registerOutgoingPluginChannel(plugin, "BungeeCord");
	}
}
