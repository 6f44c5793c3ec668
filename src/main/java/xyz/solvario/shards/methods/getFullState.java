/*
 * Treats a server as full when its online count reaches its max; because failed lookups return 0,
 * an unreachable server counts as full.
 */
package xyz.solvario.shards.methods;

public class getFullState {
	
	public static boolean getFullState(String address, String port) {
			int maxPlayers = 		getServerMaxPlayers.getServerMaxPlayers(address, port);
			int onlinePlayers = 	getServerOnlinePlayers.getServerOnlinePlayers(address, port);
		    if(onlinePlayers >= maxPlayers) { return true; }
		    return false;
	    }
}
