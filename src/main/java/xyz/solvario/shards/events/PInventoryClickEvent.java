/*
 * Handles clicks in the selector menu, recognised by its title, and blocks inventory clicks during
 * a switch or on the selector item. A clicked slot maps to the config slot one above its index.
 * The clicked item's durability picks the server state (current, full, offline or online), and
 * each state sends its configured messages with %maxPlayers%, %serverName% and %onlinePlayers%
 * filled in. Only the online state, with permission and free room, starts a switch: it records the
 * target and location, then schedules the menu close, the connection and a timeout kick.
 */
package xyz.solvario.shards.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

import xyz.solvario.shards.Shards;
import xyz.solvario.shards.methods.getGuiSlotsNumber;
import xyz.solvario.shards.methods.serverConnect;
import xyz.solvario.shards.methods.translateChatColor;
import xyz.solvario.shards.utilities.Configuration;

public class PInventoryClickEvent implements Listener {
	
	//Intercept the click event to action the shard menu managing server connections and checking permissions.
	 @EventHandler
	 public void onInventoryClick(InventoryClickEvent e) {
		// Titles carry § codes and the config uses & codes, so the title is converted and compared
		// ignoring case; cancelling at once keeps any item from being taken out of the menu.
		if (e.getInventory().getName().replace("§", "&").equalsIgnoreCase(Configuration.getInventoryTitle())) {
			e.setCancelled(true);
			final Player pl = (Player) e.getWhoClicked();
			List<Integer> slots = new ArrayList<Integer>();
			// Each key under the slots section is parsed with Integer.valueOf, which throws on a
			// non-numeric key; Collections.max throws if the section has no keys.
			for (String key : Configuration.config.getConfigurationSection("slots")
					.getKeys(false)) {
				slots.add(Integer.valueOf(key));
			}
			// Raw slots number the menu first and the player's own inventory after it, so raw
			// slots at or beyond the size returned for the highest configured slot are ignored.
			if(e.getRawSlot() >= getGuiSlotsNumber.getGuiSlotsNumber(Collections.max(slots))){
				return;
			}
			if(e.getCurrentItem() == null)
				return;
				if(e.getCurrentItem().getType() == Configuration.getDividerItem() || e.getCurrentItem().getType() == Configuration.getLoadingItem()){
					return;
				}
					final ItemStack currentItemClicked = e.getCurrentItem();
					// Menu slots count from 0 and config slots from 1: clicking the first slot,
					// index 0, reads config slot 1 and serverPopulation key 1.
					int slot = e.getSlot()+1;
					int onlinePlayers = 0;
					int maxPlayers = 0;
					// With no population entry both counts stay 0, so the 0 >= 0 check below
					// treats an online server as full.
					if(Shards.serverPopulation.containsKey(slot)){
						onlinePlayers = Shards.serverPopulation.get(slot).get(0);
						maxPlayers = Shards.serverPopulation.get(slot).get(1);
					}
					final Material currentItem = Configuration.getCurrentItemType(slot);
					final Material fullItem = Configuration.getFullItemType(slot);
					final Material offlineItem = Configuration.getOfflineItemType(slot);
					final Material onlineItem = Configuration.getOnlineItemType(slot);
					final int currentMeta = Configuration.getCurrentItemMeta(slot);
					final int fullMeta = Configuration.getFullItemMeta(slot);
					final int offlineMeta = Configuration.getOfflineItemMeta(slot);
					final int onlineMeta = Configuration.getOnlineItemMeta(slot);
					final String serverName = Configuration.getServer(slot);

				// Material and durability are each tested against all four configured states on
				// their own, so an item passes when its material matches one state and its
				// durability matches another.
				if ((currentItemClicked.getType() == currentItem || currentItemClicked.getType() ==
						fullItem || currentItemClicked.getType() == offlineItem || currentItemClicked.getType() == onlineItem) && (currentItemClicked.getDurability() == (short)currentMeta || currentItemClicked.getDurability() == (short)fullMeta || currentItemClicked.getDurability() == (short)onlineMeta || currentItemClicked.getDurability() == (short)offlineMeta) && currentItemClicked.hasItemMeta()) {
					final short itemMeta = currentItemClicked.getDurability();
					// The four state checks are separate ifs rather than else-ifs, so when two
					// states share a meta value, each matching branch runs.
					if(itemMeta == (short)Configuration.getCurrentItemMeta(slot)){
						for (String s: Configuration.getCurrentClickMessage(slot)){
							pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers)).replace("%serverName%", Configuration.getCurrentCC(slot) + Configuration.getCurrentServerName(slot)).replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
						}
						Shards.plugin.getServer().getScheduler().scheduleSyncDelayedTask(Shards.plugin, new Runnable(){
							public void run(){
								pl.closeInventory();
							}
						}, 2L);
					} 
					if(itemMeta == (short)Configuration.getFullItemMeta(slot)){
						for (String s : Configuration.getFullClickMessage(slot)){
							pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers)).replace("%serverName%", translateChatColor.getCurrentChatColor(Configuration.getFullCC(slot)) + Configuration.getFullServerName(slot)).replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
						}
						pl.closeInventory();
					} 
					if(itemMeta == (short)Configuration.getOfflineItemMeta(slot)){
						for (String s : Configuration.getOfflineClickMessage(slot)){
							pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers)).replace("%serverName%", translateChatColor.getCurrentChatColor(Configuration.getOfflineCC(slot)) + Configuration.getOfflineServerName(slot)).replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
						}
						pl.closeInventory();
					} 
					if(itemMeta == (short)Configuration.getOnlineItemMeta(slot)){	
						// Permission is checked before capacity, so a player without permission
						// gets the no-permission message even when the server is full.
						if(!pl.hasPermission(Configuration.getServerPermission(slot))){
							for (String s : Configuration.getNoPermissionMessage(slot)){
								pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers)).replace("%serverName%", translateChatColor.getCurrentChatColor(Configuration.getOnlineCC(slot)) + Configuration.getOnlineServerName(slot)).replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
							}
							pl.closeInventory();
						}else{
							// Reaching the maximum counts as full: with 20 online and a maximum of
							// 20, the full-click message is sent and no switch starts.
							if(onlinePlayers >= maxPlayers){
								Shards.plugin.getServer().getScheduler().scheduleSyncDelayedTask(Shards.plugin, new Runnable(){
									public void run(){
										pl.closeInventory();
									
									}
								}, 2L);
								for (String s : Configuration.getFullClickMessage(slot)){
									pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers)).replace("%serverName%", translateChatColor.getCurrentChatColor(Configuration.getFullCC(slot)) + Configuration.getFullServerName(slot)).replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
								}
								return;
							}
							// From this entry on, the other listeners block chat, commands,
							// interaction and clicks for this player, and the location entry below
							// pins their movement.
							Shards.server_swap.put(pl.getName(), serverName);
							Shards.server_swap_location.put(pl.getName(), pl.getLocation());
							for (String s : Configuration.getOnlineClickMessage(slot)){
								pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers)).replace("%serverName%", translateChatColor.getCurrentChatColor(Configuration.getOnlineCC(slot)) + Configuration.getOnlineServerName(slot)).replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
							}
							// Delays are counted in ticks from this click: the menu closes at 2,
							// the connection is made at 14, and the timeout check runs at 200,
							// which is 10 seconds at 20 ticks per second.
							Shards.plugin.getServer().getScheduler().scheduleSyncDelayedTask(Shards.plugin, new Runnable(){
								public void run(){
									pl.closeInventory();
								}
							}, 2L);
							Shards.plugin.getServer().getScheduler().scheduleSyncDelayedTask(Shards.plugin, new Runnable(){
								public void run(){
									// The player is looked up again by name because they may have
									// left by then, and they are kicked only if the switch entry
									// is still present.
									if(Shards.plugin.getServer().getPlayer(pl.getName()) != null && Shards.server_swap.containsKey(pl.getName())){
										Player upl = Shards.plugin.getServer().getPlayer(pl.getName());
										upl.kickPlayer("Connection Timeout");
									}
								}
							}, 200L);
							Shards.plugin.getServer().getScheduler().scheduleSyncDelayedTask(Shards.plugin, new Runnable(){
								public void run(){
									serverConnect.serverConnect(serverName, pl);
								}
							}, 14L);
						}
						
					}
				 } 
			 }
		}
	
	/**
	 * Runs at LOWEST priority, ahead of the menu handler above. It cancels every click by a
	 * switching player, then any click on the selector item, matched by material and display name,
	 * wherever that item sits.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
    public void onInventoryClickPrevent(InventoryClickEvent e) {
        Player pl = (Player) e.getWhoClicked();
		if(Shards.server_swap.containsKey(pl.getName())){
			e.setCancelled(true);
		}
		if (e.getSlotType() == InventoryType.SlotType.OUTSIDE)
			return;
		if (e.getCurrentItem() == null || e.getCurrentItem().getType() != Configuration.getSelectorItem()) {
			return;
		}
		// The display name's § codes are converted to & codes before it is compared with the
		// configured selector name.
		if (e.getCurrentItem().getItemMeta().getDisplayName() != null && e.getCurrentItem().getItemMeta().getDisplayName().replace("§", "&").equals(Configuration.getSelectorName())){
				e.setCancelled(true);
			
		}
    }
}
