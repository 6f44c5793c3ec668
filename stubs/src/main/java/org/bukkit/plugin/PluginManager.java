// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
