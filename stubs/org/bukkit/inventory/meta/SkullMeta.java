// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public String toString() {
		return super.toString() + "{owner=" + owner + "}";
	}
}
