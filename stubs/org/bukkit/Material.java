// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit;

public enum Material {
	AIR, STONE, ARROW, BANNER, BARRIER, BOOK, CHEST, FIREWORK, HOPPER, INK_SACK, PACKED_ICE, SIGN, SKULL_ITEM,
	STAINED_GLASS_PANE, WOOD_HOE;

	// The stand-in world only holds stone and air.
	public boolean isSolid() {
		return this == STONE;
	}
}
