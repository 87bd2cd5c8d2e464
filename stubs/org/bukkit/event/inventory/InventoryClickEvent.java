// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final HumanEntity who;
	private final Inventory inventory;
	private final int slot;
	private final ItemStack current;

	/**
	 * Built from the inventory and item directly; Bukkit's takes an InventoryView and click type.
	 */
	public InventoryClickEvent(HumanEntity who, Inventory inventory, int slot, ItemStack current) {
		this.who = who;
		this.inventory = inventory;
		this.slot = slot;
		this.current = current;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getClickedInventory() {
		return inventory;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return current;
	}
}
