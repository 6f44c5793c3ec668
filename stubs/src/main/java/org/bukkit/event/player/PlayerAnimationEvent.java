// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerAnimationEvent extends PlayerEvent implements Cancellable {
    public PlayerAnimationEvent(Player player) {
        super(player);
    }
}
