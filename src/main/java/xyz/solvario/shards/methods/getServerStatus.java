package xyz.solvario.shards.methods;

import java.net.InetSocketAddress;
import java.net.Socket;

public class getServerStatus {

	/**
	 * True when a TCP connection opens within the same 5000 ms that the ping methods use; any
	 * failure reads as offline.
	 */
	public static boolean getServerStatus(String address, int port) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(address, port), 5000);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
}
