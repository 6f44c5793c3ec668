/*
 * Maps a two-character & color code to the matching Bukkit ChatColor through a chain of
 * case-insensitive equality checks.
 */
package xyz.solvario.shards.methods;

import org.bukkit.ChatColor;

public class translateChatColor {
	
	/**
	 * Only codes &0-&9 and &a-&f are recognised, case-insensitively. Format codes, unknown text
	 * and "&f" all give WHITE. A null color throws NullPointerException.
	 */
	public static ChatColor getCurrentChatColor(String color) {
		// The whole string must match apart from case, e.g. "&A" gives GREEN, but "&a " or
		// "&aText" fall through to the default at the end.
		if(color.equalsIgnoreCase("&a")){
			return ChatColor.GREEN; 
		} else if(color.equalsIgnoreCase("&b")){
			return ChatColor.AQUA; 
		} else if(color.equalsIgnoreCase("&c")){
			return ChatColor.RED; 
		} else if(color.equalsIgnoreCase("&d")){
			return ChatColor.LIGHT_PURPLE; 
		} else if(color.equalsIgnoreCase("&e")){
			return ChatColor.YELLOW; 
		} else if(color.equalsIgnoreCase("&f")){
			return ChatColor.WHITE; 
		} else if(color.equalsIgnoreCase("&0")){
			return ChatColor.BLACK; 
		} else if(color.equalsIgnoreCase("&1")){
			return ChatColor.DARK_BLUE; 
		} else if(color.equalsIgnoreCase("&2")){
			return ChatColor.DARK_GREEN; 
		} else if(color.equalsIgnoreCase("&3")){
			return ChatColor.DARK_AQUA; 
		} else if(color.equalsIgnoreCase("&4")){
			return ChatColor.DARK_RED; 
		} else if(color.equalsIgnoreCase("&5")){
			return ChatColor.DARK_PURPLE; 
		} else if(color.equalsIgnoreCase("&6")){
			return ChatColor.GOLD; 
		} else if(color.equalsIgnoreCase("&7")){
			return ChatColor.GRAY; 
		} else if(color.equalsIgnoreCase("&8")){
			return ChatColor.DARK_GRAY; 
		} else if(color.equalsIgnoreCase("&9")){
			return ChatColor.BLUE; 
		}
		return ChatColor.WHITE;
	}
}
