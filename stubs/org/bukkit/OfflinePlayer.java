// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

// A Player and the OfflinePlayer of the same UUID are equal and hash alike.
public class OfflinePlayer {
	private final UUID id;

	public OfflinePlayer(UUID id) {
		this.id = id;
	}

	public UUID getUniqueId() {
		return id;
	}

	public String getName() {
		return Bukkit.server.names.get(id);
	}

	public Player getPlayer() {
		return Bukkit.getPlayer(id);
	}

	public boolean isOnline() {
		return getPlayer() != null;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof OfflinePlayer && ((OfflinePlayer) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
