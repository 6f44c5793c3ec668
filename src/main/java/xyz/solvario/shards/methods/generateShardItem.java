/*
 * Builds the inventory items that represent each server slot. generateLoadingItem gives a fixed
 * placeholder taken from config. generateShardItem reads the cached counts in
 * Shards.serverPopulation and pings the slot's server for MOTD, status and fullness. It then picks
 * one of four states (current, full, online or offline) and fills that state's configured item
 * type, meta, name and lore with placeholders substituted. The counts come from
 * updateServerPlayers; a slot with no cached entry keeps both counts at 0.
 */
package xyz.solvario.shards.methods;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import xyz.solvario.shards.Shards;
import xyz.solvario.shards.utilities.Configuration;

public class generateShardItem {
	
	/**
	 * Placeholder put in each configured slot when the menu is first built; name and lore only
	 * have & codes translated, with no placeholder substitution.
	 */
	public static ItemStack generateLoadingItem() {
		ItemStack is = new ItemStack(Configuration.getLoadingItem(), 1, (short) Configuration.getLoadingItemMeta());
		ItemMeta im = is.getItemMeta();
		List<String> lore = new ArrayList<String>();
		for(String s : Configuration.getLoadingItemLore()){
			lore.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', Configuration.getLoadingItemName()));
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
	}
	
	 public static ItemStack generateShardItem(Integer slot) {
		 // The configured address must contain a colon, or index 1 throws
		 // ArrayIndexOutOfBoundsException; a non-numeric port makes the unguarded Integer.valueOf
		 // calls below throw NumberFormatException.
		 String[] SplitIpAndPort = Configuration.getServerIpAddress(slot).split(":");
		 String address = SplitIpAndPort[0];
		 String port = SplitIpAndPort[1];
		 // Compared case-insensitively with the slot's host:port to spot the server the plugin
		 // runs on; the text must match exactly, so an IP and a hostname for the same machine
		 // count as different.
		 String localAddress = Bukkit.getServer().getIp() + ":" + Bukkit.getServer().getPort();
		 String slotAddress = address + ":" + port;
		 ItemStack is = null;
		 int onlinePlayers = 	0;
		 int maxPlayers = 		0;
		 // Index 0 is the online count and index 1 the max, in the order updateServerPlayers
		 // stores them.
		 if(Shards.serverPopulation.containsKey(slot)){
			 onlinePlayers = 	Shards.serverPopulation.get(slot).get(0);
			 maxPlayers =		Shards.serverPopulation.get(slot).get(1);
	        }
		 // motd getter
		 String serverMotd = 	getServerMotd.getServerMotd(address, Integer.valueOf(port));
	     // StatusGetter
         boolean serverOpen = 				getServerStatus.getServerStatus(address, Integer.valueOf(port));
         // Pings the server twice more; if both lookups fail they return 0, and 0 >= 0 makes this
         // true.
         boolean fullServer =				getFullState.getFullState(address, port);
         boolean Local =					localAddress.equalsIgnoreCase(slotAddress);
             // Also marks full from the cached counts, e.g. 50 of 50; with no cached entry both
             // are 0, so an open server with no cached data gets the full item.
             if(onlinePlayers >= maxPlayers) { fullServer = true; }
             if(onlinePlayers == 0 && maxPlayers == 0) {
            	 onlinePlayers = 0;
            	 maxPlayers = 0;
             }
             // Priority is local, then full and open, then open, then offline, so a closed server
             // flagged full still gets the offline item.
             if(Local) {
				is = new ItemStack(Configuration.getCurrentItemType(slot), 1, (short) Configuration.getCurrentItemMeta(slot));
             } else if (fullServer && serverOpen){
				is = new ItemStack(Configuration.getFullItemType(slot), 1, (short) Configuration.getFullItemMeta(slot));
             } else if (serverOpen){
				is = new ItemStack(Configuration.getOnlineItemType(slot), 1, (short) Configuration.getOnlineItemMeta(slot));
             } else {
            	is = new ItemStack(Configuration.getOfflineItemType(slot), 1, (short) Configuration.getOfflineItemMeta(slot));
             }
		 ItemMeta im = is.getItemMeta();
		 // Sections below are picked by the state chosen above, so states that share a color code
		 // still get only their own name and lore.
		 List<String> lore = new ArrayList<String>();
		// Current item creator
		 if(Local){
			 for(String s : Configuration.getCurrentLore(slot)){
					// Placeholders are replaced before & codes are translated, so codes in the CC
					// prefix and the MOTD take effect; e.g. "&7%onlinePlayers%/%maxPlayers%" with
					// 12 of 50 becomes "§712/50". The MOTD is inserted before %onlinePlayers% is
					// replaced, so that token inside a MOTD also becomes the count.
					lore.add(ChatColor.translateAlternateColorCodes('&', 
					         s.replace("%maxPlayers%", String.valueOf(maxPlayers))
					          .replace("%serverName%", Configuration.getCurrentCC(slot) + Configuration.getCurrentServerName(slot))
					          .replace("%serverMotd%", String.valueOf(serverMotd))
					          .replace("%onlinePlayers%", String.valueOf(onlinePlayers))
					));
			}
			 im.setDisplayName(ChatColor.translateAlternateColorCodes('&', 
					 Configuration.getCurrentItemName(slot)
			          .replace("%maxPlayers%", String.valueOf(maxPlayers))
			          .replace("%serverName%", Configuration.getCurrentCC(slot) + Configuration.getCurrentServerName(slot))
			          .replace("%serverMotd%", String.valueOf(serverMotd))
			          .replace("%onlinePlayers%", String.valueOf(onlinePlayers))
			));
		 }
		// Full item creator
		 if(!Local && fullServer && serverOpen){
				// Uses the Full* config keys for CC, server name, lore and item name, mirroring
				// the branch that chose the full item type.
				for(String s : Configuration.getFullLore(slot)){
					lore.add(ChatColor.translateAlternateColorCodes('&', 
							 s.replace("%maxPlayers%", String.valueOf(maxPlayers))
					          .replace("%serverName%", Configuration.getFullCC(slot) + Configuration.getFullServerName(slot))
					          .replace("%serverMotd%", String.valueOf(serverMotd))
					          .replace("%onlinePlayers%", String.valueOf(onlinePlayers))
					));
			}
			 im.setDisplayName(ChatColor.translateAlternateColorCodes('&', 
					 Configuration.getFullItemName(slot)
			          .replace("%maxPlayers%", String.valueOf(maxPlayers))
			          .replace("%serverName%", Configuration.getFullCC(slot) + Configuration.getFullServerName(slot))
			          .replace("%serverMotd%", String.valueOf(serverMotd))
			          .replace("%onlinePlayers%", String.valueOf(onlinePlayers))
			));
		 }
		// Online item creator
		if(!Local && !fullServer && serverOpen){
			for(String s : Configuration.getOnlineLore(slot)){
				lore.add(ChatColor.translateAlternateColorCodes('&', 
				         s.replace("%maxPlayers%", String.valueOf(maxPlayers))
				          .replace("%serverName%", Configuration.getOnlineCC(slot) + Configuration.getOnlineServerName(slot))
				          .replace("%serverMotd%", String.valueOf(serverMotd))
				          .replace("%onlinePlayers%", String.valueOf(onlinePlayers))
				));
			}
			im.setDisplayName(ChatColor.translateAlternateColorCodes('&', 
					 Configuration.getOnlineItemName(slot)
			          .replace("%maxPlayers%", String.valueOf(maxPlayers))
			          .replace("%serverName%", Configuration.getOnlineCC(slot) + Configuration.getOnlineServerName(slot))
			          .replace("%serverMotd%", String.valueOf(serverMotd))
			          .replace("%onlinePlayers%", String.valueOf(onlinePlayers))

			));
		}
		// Offline item creator
		if(!Local && !serverOpen){
			// Needs no fullness check, so any closed non-local server takes this block whatever
			// its counts.
			for(String s : Configuration.getOfflineLore(slot)){
				lore.add(ChatColor.translateAlternateColorCodes('&', 
						 s.replace("%maxPlayers%", String.valueOf(maxPlayers))
				          .replace("%serverName%", Configuration.getOfflineCC(slot) + Configuration.getOfflineServerName(slot))
				          .replace("%serverMotd%", String.valueOf(serverMotd))
				          .replace("%onlinePlayers%", String.valueOf(onlinePlayers))
				));
			}
			im.setDisplayName(ChatColor.translateAlternateColorCodes('&', 
					 Configuration.getOfflineItemName(slot)
			          .replace("%maxPlayers%", String.valueOf(maxPlayers))
			          .replace("%serverName%", Configuration.getOfflineCC(slot) + Configuration.getOfflineServerName(slot))
			          .replace("%serverMotd%", String.valueOf(serverMotd))
			          .replace("%onlinePlayers%", String.valueOf(onlinePlayers))
			));
		}
		// Set even when the chosen state has no lore lines, giving the item an empty lore list.
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
	 }
}
