/*
 * Pings the server through ServerListPing17 and returns its max player count; any exception,
 * including a non-numeric port, yields 0.
 */
package xyz.solvario.shards.methods;

import xyz.solvario.shards.utilities.ServerListPing17;

public class getServerMaxPlayers {
	
	public static Integer getServerMaxPlayers(String serveradress, String port) {
	    try {
	    ServerListPing17 slp = new ServerListPing17(serveradress, Integer.valueOf(port), 5000);
	    slp.fetchData();
	    return slp.getMaxPlayers();
	    } catch(Exception ex) {
	    return 0;	
	    }
	}
}
