// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
