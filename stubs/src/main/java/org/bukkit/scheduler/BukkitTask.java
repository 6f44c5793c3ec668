// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.scheduler;

public interface BukkitTask {
}
