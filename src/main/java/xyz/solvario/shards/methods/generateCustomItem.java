package xyz.solvario.shards.methods;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class generateCustomItem {

    /**
     * Returns null when material is null. The display name has '&' color codes translated; data is
     * passed as the ItemStack damage value.
     */
    public static ItemStack generateCustomItem(Material material, String Displayname, int amount, short data) {
        // Check if the material is valid
        if (material != null) {
            // Create new ItemStack and ItemStack meta
            ItemStack item_stack = new ItemStack(material, amount, data);
            ItemMeta item_meta = item_stack.getItemMeta();
            // Set name and amount of item stack
            item_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Displayname));
            item_stack.setAmount(amount);
            // Update ItemStack with meta data
            item_stack.setItemMeta(item_meta);
            // Return ItemStack
            return item_stack;
        }
        return null;
    }
}
