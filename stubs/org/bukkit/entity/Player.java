// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

// What the player would see is printed, one line each, behind the player's name.
public class Player extends OfflinePlayer implements HumanEntity, CommandSender {
	private Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;

	public Player(UUID id, Location location) {
		super(id);
		this.location = location;
	}

	private void show(String text) {
		Server.print("[" + getName() + "] " + text);
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(BaseComponent component) {
			show(Server.describe(component));
		}
	}

	@Override
	public boolean hasPermission(String permission) {
		// Any permission is granted exactly when the player is op; Bukkit also consults attached
		// permissions and each permission's default.
		return isOp();
	}

	@Override
	public boolean isOp() {
		return Bukkit.getServer().ops.contains(getName().toLowerCase());
	}

	// A line starting with / runs a command; other lines are chat.
	public void chat(String message) {
		if (message.startsWith("/")) {
			Bukkit.getServer().dispatch(this, message.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled())
			Server.print("<" + getName() + "> " + message);
	}

	public void kickPlayer(String message) {
		show("kicked: " + message);
		// Goes straight to quit, firing only the quit event; Bukkit fires a cancellable
		// PlayerKickEvent first.
		Bukkit.getServer().quit(this);
	}

	public void setGameMode(GameMode mode) {
		show("game mode " + mode);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		// No teleport event is fired and it always returns true; Bukkit fires a cancellable
		// PlayerTeleportEvent.
		location = to;
		show("teleported to " + to);
		return true;
	}

	// Sets the place without a teleport, as a walk does.
	public void setLocation(Location to) {
		location = to;
	}

	public void hidePlayer(Player player) {
		show("hides " + player.getName());
	}

	public void showPlayer(Player player) {
		show("shows " + player.getName());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inv) {
		open = inv;
		show("opens \"" + inv.getName() + "\"");
		for (int slot = 0; slot < inv.getSize(); slot++) {
			ItemStack it = inv.getItem(slot);
			if (it != null)
				show("  slot " + slot + ": " + it.getType() + " \"" + it.getItemMeta().getDisplayName() + "\" "
						+ it.getItemMeta().getLore());
		}
	}

	public void closeInventory() {
		open = null;
		show("closes the inventory");
	}
}
