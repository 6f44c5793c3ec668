/*
 * Reads plugin settings from config.yml in the plugin's data folder through one YamlConfiguration,
 * which is loaded once when the class is first used. It can also seed that file with one default
 * server slot. Top-level getters cover the menu title and message, the selector item, and the
 * divider and loading items. Per-slot getters build paths under slots.N for each display state of
 * a slot. Every method reads or writes the same shared config object, so values set by
 * generateConfig are visible to the getters at once, without a reload.
 */
package xyz.solvario.shards.utilities;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;

import xyz.solvario.shards.Shards;

/**
 * Both static fields are built at class load from Shards.plugin, so that plugin reference must be
 * set before any member here is first touched. The file is read only that once, and later edits on
 * disk are not seen by these getters.
 */
public class Configuration {
	

	// This points to the config file.
	public static File config_file = new File(Shards.plugin.getDataFolder(), "config.yml");
	
	// This creates it in a way where we can actually interface with the data.
	public static YamlConfiguration config = YamlConfiguration.loadConfiguration(config_file);
		
	/**
	 * Overwrites slots.1.server and slots.1.server-ip-address in memory whether or not they
	 * already hold values, then writes the whole loaded config back to disk.
	 */
	public static void generateConfig() {
		
		// Writes the default slot into the config.
		config.set("slots.1.server","server1");
		config.set("slots.1.server-ip-address", "127.0.0.1:25565");
		

		
		// A failed save is only printed, and the defaults stay in the in-memory config, so getters
		// still return them even though the file was not updated.
		try {
			
			 // Save the results.
			 config.save(config_file);
			
		// Catches the error if there is one.
		}catch(Exception e){
			
			// Prints errors into the console.
    		e.printStackTrace();
		}

	}
	
	/**
	 * Returns true as soon as any slots section exists, for example right after generateConfig has
	 * written slots.1; it does not check that a slot has all of its keys.
	 */
	public static boolean exist() {
		if(config.getConfigurationSection("slots") == null) {
			return false;
		}
		return true;
	}

	// Each getter below is one plain read of config.yml; materials are read by name.
	public static String getInventoryTitle() {
		// When a key is absent, Bukkit returns null from getString, 0 from getInt, false from
		// getBoolean and an empty list from getStringList, so missing settings show up as these
		// values.
		return config.getString("inventory-title");
	}

	public static List<String> getMenuMsg() {
		return config.getStringList("menu-message");
	}

	public static boolean getServerSelectorEnabled() {
		return config.getBoolean("selector.enabled");
	}

	public static boolean getSelectorOnJoin() {
		return config.getBoolean("selector.give-on-join");
	}

	/**
	 * With no selector.slot-on-join key this yields 0.
	 */
	public static int getSelectorSlotOnJoin() {
		return config.getInt("selector.slot-on-join");
	}

	public static Material getSelectorItem() {
		// matchMaterial upper-cases the name and turns spaces into underscores before the lookup;
		// a name that matches no material gives null rather than a default item.
		return Material.matchMaterial(config.getString("selector.item"));
	}

	public static int getSelectorItemMeta() {
		return config.getInt("selector.meta");
	}

	public static String getSelectorName() {
		return config.getString("selector.name");
	}

	public static List<String> getSelectoreLore() {
		return config.getStringList("selector.lore");
	}

	public static Material getDividerItem() {
		return Material.matchMaterial(config.getString("divider.item"));
	}

	public static int getDividerMeta() {
		return config.getInt("divider.meta");
	}

	public static Material getLoadingItem() {
		return Material.matchMaterial(config.getString("loading.item"));
	}

	public static int getLoadingItemMeta() {
		return config.getInt("loading.meta");
	}

	public static String getLoadingItemName() {
		return config.getString("loading.name");
	}

	public static List<String> getLoadingItemLore() {
		return config.getStringList("loading.lore");
	}

	// The path of a key below slots.N; a slot's states are current, full, online and offline.
	private static String slot(int slot, String key) {
		// No range check is made on slot: slot(3, "full.item") gives "slots.3.full.item", and a
		// slot number with no entry simply reads as absent keys.
		return "slots." + slot + "." + key;
	}

	public static String getServer(int slot) {
		// getServer(1) reads slots.1.server, which generateConfig sets to server1.
		return config.getString(slot(slot, "server"));
	}

	public static String getServerIpAddress(int slot) {
		return config.getString(slot(slot, "server-ip-address"));
	}

	public static String getServerPermission(int slot) {
		return config.getString(slot(slot, "permission"));
	}

	public static List<String> getNoPermissionMessage(int slot) {
		return config.getStringList(slot(slot, "no-permission-message"));
	}

	public static Material getCurrentItemType(int slot) {
		// Each state block (current, full, online, offline) has the same seven keys: item, meta,
		// cc, name, server-name, lore and click-message. The getters for the four blocks differ
		// only in that prefix.
		return Material.matchMaterial(config.getString(slot(slot, "current.item")));
	}

	public static int getCurrentItemMeta(int slot) {
		return config.getInt(slot(slot, "current.meta"));
	}

	public static String getCurrentCC(int slot) {
		return config.getString(slot(slot, "current.cc"));
	}

	public static String getCurrentItemName(int slot) {
		return config.getString(slot(slot, "current.name"));
	}

	public static String getCurrentServerName(int slot) {
		return config.getString(slot(slot, "current.server-name"));
	}

	public static List<String> getCurrentLore(int slot) {
		return config.getStringList(slot(slot, "current.lore"));
	}

	public static List<String> getCurrentClickMessage(int slot) {
		return config.getStringList(slot(slot, "current.click-message"));
	}

	public static Material getFullItemType(int slot) {
		return Material.matchMaterial(config.getString(slot(slot, "full.item")));
	}

	public static int getFullItemMeta(int slot) {
		return config.getInt(slot(slot, "full.meta"));
	}

	public static String getFullCC(int slot) {
		return config.getString(slot(slot, "full.cc"));
	}

	public static String getFullItemName(int slot) {
		return config.getString(slot(slot, "full.name"));
	}

	public static String getFullServerName(int slot) {
		return config.getString(slot(slot, "full.server-name"));
	}

	public static List<String> getFullLore(int slot) {
		return config.getStringList(slot(slot, "full.lore"));
	}

	public static List<String> getFullClickMessage(int slot) {
		return config.getStringList(slot(slot, "full.click-message"));
	}

	public static Material getOnlineItemType(int slot) {
		return Material.matchMaterial(config.getString(slot(slot, "online.item")));
	}

	public static int getOnlineItemMeta(int slot) {
		return config.getInt(slot(slot, "online.meta"));
	}

	public static String getOnlineCC(int slot) {
		return config.getString(slot(slot, "online.cc"));
	}

	public static String getOnlineItemName(int slot) {
		return config.getString(slot(slot, "online.name"));
	}

	public static String getOnlineServerName(int slot) {
		return config.getString(slot(slot, "online.server-name"));
	}

	public static List<String> getOnlineLore(int slot) {
		return config.getStringList(slot(slot, "online.lore"));
	}

	public static List<String> getOnlineClickMessage(int slot) {
		return config.getStringList(slot(slot, "online.click-message"));
	}

	public static Material getOfflineItemType(int slot) {
		return Material.matchMaterial(config.getString(slot(slot, "offline.item")));
	}

	public static int getOfflineItemMeta(int slot) {
		return config.getInt(slot(slot, "offline.meta"));
	}

	public static String getOfflineCC(int slot) {
		return config.getString(slot(slot, "offline.cc"));
	}

	public static String getOfflineItemName(int slot) {
		return config.getString(slot(slot, "offline.name"));
	}

	public static String getOfflineServerName(int slot) {
		return config.getString(slot(slot, "offline.server-name"));
	}

	public static List<String> getOfflineLore(int slot) {
		return config.getStringList(slot(slot, "offline.lore"));
	}

	public static List<String> getOfflineClickMessage(int slot) {
		return config.getStringList(slot(slot, "offline.click-message"));
	}
}
