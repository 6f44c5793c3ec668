package xyz.solvario.shards.utilities;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

import xyz.solvario.shards.Shards;

/**
 * The static fields load when this class is first used, so Shards.plugin must already be set by
 * then.
 */
public class Configuration {
	

	// This points to the config file.
	public static File config_file = new File(Shards.plugin.getDataFolder(), "config.yml");
	
	// This creates it in a way where we can actually interface with the data.
	public static YamlConfiguration config = YamlConfiguration.loadConfiguration(config_file);
		
	/**
	 * Only slot 1 is written; any other slots already loaded are kept and saved along with it.
	 */
	public static void generateConfig() {
		
		// Writes the default slot into the config.
		config.set("slots.1.server","server1");
		config.set("slots.1.server-ip-address", "127.0.0.1:25565");
		

		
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
	 * This checks only that "slots" exists, not that it holds valid entries.
	 */
	public static boolean exist() {
		if(config.getConfigurationSection("slots") == null) {
			return false;
		}
		return true;
	}

}
