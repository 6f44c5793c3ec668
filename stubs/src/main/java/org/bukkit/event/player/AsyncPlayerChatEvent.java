// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    public AsyncPlayerChatEvent(Player player) {
        super(player);
    }
}
