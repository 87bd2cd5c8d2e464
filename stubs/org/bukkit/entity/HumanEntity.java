// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit.entity;

public interface HumanEntity extends Entity {
}
