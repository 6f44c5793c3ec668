// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity who;
    private final Inventory inventory;
    private final InventoryType.SlotType slotType;
    private final int rawSlot;
    private final int slot;
    private final ItemStack current;

    public InventoryClickEvent(HumanEntity who, Inventory inventory, InventoryType.SlotType slotType, int rawSlot, int slot, ItemStack current) {
        this.who = who;
        this.inventory = inventory;
        this.slotType = slotType;
        this.rawSlot = rawSlot;
        this.slot = slot;
        this.current = current;
    }

    /** The top inventory of the view that was clicked. */
    public Inventory getInventory() {
        return inventory;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public int getSlot() {
        return slot;
    }

    /**
     * Returns the item passed at construction, whereas Bukkit reads the clicked slot from the
     * view, so later slot changes don't show here.
     */
    public ItemStack getCurrentItem() {
        return current;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }
}
