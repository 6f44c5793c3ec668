package xyz.solvario.shards.utilities;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Asks a Minecraft 1.7+ server for its status: a handshake with next state 1, a status request,
 * and one JSON reply, each packet prefixed with its VarInt length.
 */
public class ServerListPing17 {

	private final String host;
	private final int port;
	private final int timeout;
	private int playersOnline;
	private int maxPlayers;
	private String motd;

	public ServerListPing17(String host, int port, int timeout) {
		this.host = host;
		this.port = port;
		this.timeout = timeout;
	}

	// The timeout covers both the connect and each read.
	public void fetchData() throws IOException {
		Socket socket = new Socket();
		try {
			socket.setSoTimeout(timeout);
			socket.connect(new InetSocketAddress(host, port), timeout);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			DataInputStream in = new DataInputStream(socket.getInputStream());

			// Handshake: packet id 0, protocol version, address, port, next state 1 (status).
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream handshake = new DataOutputStream(bytes);
			handshake.writeByte(0x00);
			writeVarInt(handshake, 47);
			byte[] address = host.getBytes("UTF-8");
			writeVarInt(handshake, address.length);
			handshake.write(address);
			handshake.writeShort(port);
			writeVarInt(handshake, 1);
			writeVarInt(out, bytes.size());
			out.write(bytes.toByteArray());

			// Status request: a packet of length 1 holding id 0.
			out.writeByte(0x01);
			out.writeByte(0x00);
			out.flush();

			readVarInt(in);
			if (readVarInt(in) != 0x00) {
				throw new IOException("The server did not answer with a status packet.");
			}
			byte[] json = new byte[readVarInt(in)];
			in.readFully(json);

			JsonObject reply = new JsonParser().parse(new String(json, "UTF-8")).getAsJsonObject();
			JsonObject players = reply.getAsJsonObject("players");
			playersOnline = players.get("online").getAsInt();
			maxPlayers = players.get("max").getAsInt();
			// The description is either a plain string or an object holding "text".
			JsonElement description = reply.get("description");
			motd = description.isJsonObject() ? description.getAsJsonObject().get("text").getAsString() : description.getAsString();
		} finally {
			socket.close();
		}
	}

	private static int readVarInt(DataInputStream in) throws IOException {
		int value = 0;
		int shift = 0;
		while (true) {
			int b = in.readByte();
			value |= (b & 0x7F) << shift;
			shift += 7;
			if ((b & 0x80) != 0x80) {
				return value;
			}
		}
	}

	private static void writeVarInt(DataOutputStream out, int value) throws IOException {
		while ((value & 0xFFFFFF80) != 0) {
			out.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		out.writeByte(value);
	}

	public int getPlayersOnline() {
		return playersOnline;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public String getMotd() {
		return motd;
	}
}
