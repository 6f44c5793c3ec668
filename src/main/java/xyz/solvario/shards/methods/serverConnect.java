package xyz.solvario.shards.methods;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;

import xyz.solvario.shards.Shards;

public class serverConnect {

	/**
	 * Asks the BungeeCord proxy to move the player: "Connect" and the server name, each written
	 * with writeUTF, on the channel that onEnable registers.
	 */
	public static void serverConnect(String server, Player player) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeUTF("Connect");
			out.writeUTF(server);
		} catch (IOException e) {
			// Writing to memory does not fail.
			e.printStackTrace();
		}
		player.sendPluginMessage(Shards.plugin, "BungeeCord", bytes.toByteArray());
	}
}
