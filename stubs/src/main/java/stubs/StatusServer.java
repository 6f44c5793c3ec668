// Stand-in game server (stubs/): listens on a loopback port and answers each Minecraft 1.7+ status
// request with the player counts and MOTD it was started with, until stopped.
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;

public class StatusServer implements Closeable {
    private final ServerSocket socket;
    private final byte[] reply;

    /** Port 0 takes a free port; getPort() tells which. */
    public StatusServer(int port, int online, int max, String motd) throws IOException {
        JsonObject version = new JsonObject();
        version.addProperty("name", "1.8.8");
        version.addProperty("protocol", 47);
        JsonObject players = new JsonObject();
        players.addProperty("max", max);
        players.addProperty("online", online);
        JsonObject description = new JsonObject();
        description.addProperty("text", motd);
        JsonObject status = new JsonObject();
        status.add("version", version);
        status.add("players", players);
        status.add("description", description);
        reply = status.toString().getBytes(StandardCharsets.UTF_8);
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "status stand-in " + getPort());
        thread.setDaemon(true);
        thread.start();
    }

    /** Started as: port online max motd... */
    public static void main(String[] args) throws Exception {
        String motd = String.join(" ", java.util.Arrays.copyOfRange(args, 3, args.length));
        StatusServer server = new StatusServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), motd);
        System.out.println("Status stand-in on 127.0.0.1:" + server.getPort());
        Thread.sleep(Long.MAX_VALUE);
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void close() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            // Each connection gets one status reply and is closed; a real server would also echo
            // the client's ping packet.
            try (Socket client = socket.accept()) {
                client.setSoTimeout(5000);
                answer(new DataInputStream(client.getInputStream()), client.getOutputStream());
            } catch (IOException e) {
                // A client that only checked the port, or the socket closing.
            }
        }
    }

    /** Reads the handshake and the status request packets, then writes the JSON reply packet. */
    private void answer(DataInputStream in, OutputStream out) throws IOException {
        // The handshake's next state is ignored, so a login attempt also gets the status reply.
        in.readFully(new byte[readVarInt(in)]);
        in.readFully(new byte[readVarInt(in)]);
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(0x00);
        writeVarInt(packet, reply.length);
        packet.write(reply);
        writeVarInt(out, packet.size());
        packet.writeTo(out);
        out.flush();
    }

    /**
     * Reads a VarInt of any length; a real server rejects one longer than five bytes.
     */
    private static int readVarInt(DataInputStream in) throws IOException {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    private static void writeVarInt(OutputStream out, int value) throws IOException {
        for (; (value & ~0x7F) != 0; value >>>= 7) {
            out.write((value & 0x7F) | 0x80);
        }
        out.write(value);
    }
}
