// Stand-in host (stubs/): a player on the stand-in server, printing what that player would see.
package stubs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

class StubPlayer implements Player {
    private final Host host;
    private final String name;
    final Set<String> permissions = new HashSet<String>();
    private final StubInventory inventory = new StubInventory("container.inventory", 36);
    /** The player's own crafting view, open whenever no menu is. */
    private final InventoryView crafting = view(new StubInventory("container.crafting", 5));
    private InventoryView view = crafting;
    Location location = new Location(0, 64, 0);

    StubPlayer(Host host, String name) {
        this.host = host;
        this.name = name;
    }

    private static InventoryView view(final Inventory top) {
        return new InventoryView() {
            public Inventory getTopInventory() {
                return top;
            }
        };
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        host.print(name + " reads: " + message);
    }

    /**
     * Only names added to the permissions set count here, unlike Bukkit, where operators and
     * permission defaults also grant permissions.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    /**
     * No InventoryOpenEvent is fired here, so the open can never be cancelled, unlike Bukkit.
     */
    public InventoryView openInventory(Inventory menu) {
        host.mainThreadOnly("inventory open");
        closeInventory();
        view = view(menu);
        host.print(name + " opens menu " + menu.getTitle());
        return view;
    }

    public void closeInventory() {
        host.mainThreadOnly("inventory close");
        if (view != crafting) {
            host.callEvent(new InventoryCloseEvent(this));
            view = crafting;
            host.print(name + " closes the menu");
        }
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Does nothing in this stub; Bukkit resends the inventory contents to the client.
     */
    public void updateInventory() {
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Always returns true and fires no PlayerTeleportEvent, unlike Bukkit, where a cancelled
     * teleport returns false.
     */
    public boolean teleport(Location to) {
        location = to;
        host.print(name + " is teleported to " + to);
        return true;
    }

    public void kickPlayer(String message) {
        host.print(name + " is kicked: " + message);
        host.quit(this);
    }

    /** Prints the message as the strings that DataOutputStream.writeUTF wrote into it. */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!host.channels.contains(channel)) {
            throw new IllegalArgumentException("Plugin message on an unregistered channel: " + channel);
        }
        List<String> strings = new ArrayList<String>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        try {
            while (in.available() > 0) {
                strings.add(in.readUTF());
            }
        } catch (IOException e) {
            strings.add("(the rest is not writeUTF strings)");
        }
        host.print(name + " sends plugin message on " + channel + ": " + strings);
    }
}
