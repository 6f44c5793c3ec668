/*
 * Builds a fresh menu on every call and stores it in Shards.ShardMenu before returning it.
 */
package xyz.solvario.shards.methods;

import org.bukkit.inventory.Inventory;

import xyz.solvario.shards.Shards;

public class getShardInventory {
	
	public static Inventory getShardInventory() {
        Shards.ShardMenu = generateShardMenu.generateShardMenu();
        return Shards.ShardMenu;
		}
}
