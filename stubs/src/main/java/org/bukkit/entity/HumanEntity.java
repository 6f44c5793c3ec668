// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.entity;

public interface HumanEntity extends Entity {
}
