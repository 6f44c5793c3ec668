// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private final short damage;
    private Meta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return damage;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy: changes reach the stack only through setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta == null ? new Meta(null, null) : meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Always stores the meta and returns true, with no check that it suits the material as
        // Bukkit makes.
        meta = itemMeta == null ? null : ((Meta) itemMeta).copy();
        return true;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) {
            return false;
        }
        ItemStack other = (ItemStack) o;
        // An empty meta set through setItemMeta still makes a stack unequal to one without meta,
        // where Bukkit treats empty meta as none.
        return type == other.type && amount == other.amount && damage == other.damage && Objects.equals(meta, other.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, damage, meta);
    }

    @Override
    public String toString() {
        return type + ":" + damage + (amount == 1 ? "" : " x" + amount) + (meta == null ? "" : " " + meta);
    }

    private static class Meta implements ItemMeta {
        private String name;
        private List<String> lore;

        Meta(String name, List<String> lore) {
            this.name = name;
            this.lore = lore == null ? null : new ArrayList<String>(lore);
        }

        Meta copy() {
            return new Meta(name, lore);
        }

        public String getDisplayName() {
            return name;
        }

        public void setDisplayName(String name) {
            this.name = name;
        }

        public List<String> getLore() {
            return lore == null ? null : new ArrayList<String>(lore);
        }

        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<String>(lore);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Meta && Objects.equals(name, ((Meta) o).name) && Objects.equals(lore, ((Meta) o).lore);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, lore);
        }

        @Override
        public String toString() {
            return "\"" + name + "\"" + (lore == null ? "" : " " + lore);
        }
    }
}
