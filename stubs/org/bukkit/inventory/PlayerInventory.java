// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36, "container.inventory");
	}

	// Each stack goes into the first empty slot; slot 0 is the hand.
	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks)
			for (int i = 0; i < items.length; i++)
				if (items[i] == null) {
					items[i] = stack;
					break;
				}
	}

	public void removeItem(ItemStack... stacks) {
		for (ItemStack stack : stacks)
			for (int i = 0; i < items.length; i++)
				if (items[i] != null && items[i].toString().equals(stack.toString()))
					items[i] = null;
	}
}
