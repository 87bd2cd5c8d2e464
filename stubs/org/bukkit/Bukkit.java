// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	// As the host: the exact name, else the shortest online name that starts with it.
	public static Player getPlayer(String name) {
		Player found = server.players.get(name.toLowerCase());
		if (found == null)
			for (Player p : getOnlinePlayers())
				if (p.getName().toLowerCase().startsWith(name.toLowerCase())
						&& (found == null || p.getName().length() < found.getName().length()))
					found = p;
		return found;
	}

	public static Player getPlayer(UUID id) {
		for (Player p : getOnlinePlayers())
			if (p.getUniqueId().equals(id))
				return p;
		return null;
	}

	// Offline mode: the UUID comes from the name.
	public static OfflinePlayer getOfflinePlayer(String name) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		server.names.put(id, name);
		return getOfflinePlayer(id);
	}

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		Player p = getPlayer(id);
		return p != null ? p : new OfflinePlayer(id);
	}

	public static void broadcastMessage(String message) {
		Server.print("[broadcast] " + message);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
