/*
 * Refreshes Shards.serverPopulation for every configured slot by pinging its server for max and
 * online counts. Each slot is queried with two separate pings, and the result is stored as a
 * two-element list.
 */
package xyz.solvario.shards.methods;

import java.util.ArrayList;
import java.util.Arrays;

import xyz.solvario.shards.Shards;
import xyz.solvario.shards.utilities.Configuration;

public class updateServerPlayers {
	
	public static void updateServerPlayers() {
		for(String key : Configuration.config.getConfigurationSection("slots").getKeys(false)){
			int slot = Integer.valueOf(key);
			// The address must hold a colon or index 1 throws; the port is passed on as text and
			// parsed inside the ping helpers.
			String[] SplitIpAndPort = Configuration.getServerIpAddress(slot).split(":");
			String address = SplitIpAndPort[0];
			String port = SplitIpAndPort[1];
			int maxPlayers = 		getServerMaxPlayers.getServerMaxPlayers(address, port);
			int onlinePlayers = 	getServerOnlinePlayers.getServerOnlinePlayers(address, port);
			// Both branches store the list as online then max; when both are 0 the two lists are
			// identical.
			if(maxPlayers == 0 && onlinePlayers == 0) {
				Shards.serverPopulation.put(slot, new ArrayList<Integer>(Arrays.asList(0, 0)));
			} else {
				Shards.serverPopulation.put(slot, new ArrayList<Integer>(Arrays.asList(onlinePlayers, maxPlayers)));
			}		
		}
	}
}
