/*
 * Fetches the server's MOTD through ServerListPing17; on any exception it prints the stack trace
 * and returns an empty string instead.
 */
package xyz.solvario.shards.methods;

import xyz.solvario.shards.utilities.ServerListPing17;

public class getServerMotd {
	
	public static String getServerMotd(String serveradress, int port) {
	    try {
	    	ServerListPing17 slp = new ServerListPing17(serveradress, port, 5000);
	    	slp.fetchData();
	    return slp.getMotd();
	    } catch(Exception ex) {
	    ex.printStackTrace();
	    return "";	
	    }
}
}
