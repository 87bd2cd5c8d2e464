/*
 * Handles clicks in the action menu whose title is a fixed prefix followed by a target player's
 * name. Every click there is cancelled, and the target is looked up from the title. The clicked
 * item is matched against freshly built stacks by toString, or by type and display name. The match
 * opens the target's inventory, sends a private or broadcast firework warning, runs report, mute
 * or top commands as the clicker, or toggles freeze in the shared per-player data map. The freeze
 * and mute slots (16 and 15) are rebuilt afterwards to show the new state.
 */
package fr.alvilia.admin.events;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.item.Items;
import fr.alvilia.admin.lang.Converter;
import fr.alvilia.admin.playerdata.PlayerData;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class EventInvenotryWand implements Listener {

	/**
	 * Read once when the listener is created, so Main.INSTANCE must already be set by then.
	 */
	private Main main = Main.INSTANCE;
	
	@EventHandler
	public void onInventoryInteract(InventoryClickEvent e) {
		Inventory inv = e.getClickedInventory();
		// Null when the click lands outside any inventory window.
		if (inv == null) {
			return;
		}
		ItemStack currentIt = e.getCurrentItem();
		if (currentIt == null) {
			return;
		}
		if (!(e.getWhoClicked() instanceof Player)) {
			return;
		}

		Player p = (Player) e.getWhoClicked();

		// The prefix marks the menu; the rest of the title is the target's name, e.g. prefix +
		// "Steve" gives "Steve".
		if (!inv.getName().startsWith("§2Actions for §6")) {
			return;
		}

		// annule tous les mouvements d'inventaire
		e.setCancelled(true);

		// récupère le nom du joueur ciblé dans l'inventaire
		String cibleName = inv.getName().substring("§2Actions for §6".length());
		Player cible = Bukkit.getPlayer(cibleName);

		// annule si le joueur quitte le serveur
		if (cible == null || !cible.isOnline()) {
			// Wraps the quoted name between entries 1 and 2 of the offline message.
			p.sendMessage("§c" + Converter.getStringByReference("event.player.offline.message")[1] + "'§6" + cibleName + "§c' "
					+ Converter.getStringByReference("event.player.offline.message")[2]);
			return;
		}

		// open inventory player
		if (currentIt.toString().equalsIgnoreCase(Items.getItemStack(Material.CHEST, 1, (byte) 1, "§f", "playerinventory", "",
				Arrays.asList("§6open player inventory"), null).toString())) {
			// A match needs equal strings, so any difference in type, amount, data, name or lore
			// falls through to the next branch.
			p.openInventory(cible.getInventory());

			// warm the player with a firework and a message to him only
		} else if (currentIt.toString().equalsIgnoreCase(Items.getItemStack(Material.FIREWORK, 1, (byte) 0, "§f", "secretlywarm", "",
				Arrays.asList("§6warm a player with firework"), null).toString())) {

			Location loc = cible.getLocation();
			spawnFireWork(loc);
			cible.sendMessage("§c" + Converter.getStringByReference("player.warm.message")[1]);

			// like secret warming but broadcast a message in the server
		} else if (currentIt.toString().equalsIgnoreCase(
				Items.getItemStack(Material.FIREWORK, 1, (byte) 0, "§f", "warm", "", Arrays.asList("§6like secret warming", "§6but broadcast a message", "§6in the server"),
						new Object[] { Enchantment.ARROW_FIRE, 1, ItemFlag.HIDE_ENCHANTS }).toString())) {

			Location loc = cible.getLocation();
			spawnFireWork(loc);
			cible.sendMessage("§c" + Converter.getStringByReference("player.warm.message")[1]);
			// Same firework and private message as the secret branch, plus a server-wide broadcast
			// naming the target.
			Bukkit.broadcastMessage("§5[server]§c" + "'§6" + cible.getName() + "'§c" + Converter.getStringByReference("player.warm.message")[2]);

			// player report
		} else if (currentIt.toString().equalsIgnoreCase(
				Items.getItemStack(Material.BOOK, 1, (byte) 0, "§f", "reports", "", Arrays.asList("§6see all player reports"), null).toString())) {

			// Issued as chat by the clicker, so it relies on the clicker being allowed to run that
			// command.
			p.chat("/report @check " + cible.getName());

			// freeze mode
		} else if (currentIt.getType() == Material.PACKED_ICE && currentIt.hasItemMeta()
				&& currentIt.getItemMeta().getDisplayName().equals("§f" + Converter.getStringByReference("item.freeze.name")[1])) {
			// A target with no loaded data is ignored; the click stays cancelled.
			if(!main.pdata.containsKey(cible)) {
				return;
			}
			PlayerData pd = main.pdata.get(cible);
			if (!pd.isFreeze()) {
				// The current location becomes the freeze point that move handling teleports the
				// player back to.
				pd.setFreeze(true, cible.getLocation());
			} else {
				pd.setFreeze(false, cible.getLocation());
			}
			// change item in inventory after clicked
			inv.setItem(16,
					Items.getItemStack(Material.PACKED_ICE, 1, (byte) 0, "§f", "freeze", "",
							Arrays.asList("§6" + Converter.getStringByReference("item.freeze.name")[2].split("/")[0] + (!main.pdata.get(cible).isFreeze()
									? Converter.getStringByReference("item.freeze.name")[2].split("/")[1] : Converter.getStringByReference("item.freeze.name")[2].split("/")[2])),
							null));
			// Chosen after the toggle: entry 1 once frozen, entry 2 once released.
			cible.sendMessage("§c" + (!pd.isFreeze() ? Converter.getStringByReference("out.player.message")[2] : Converter.getStringByReference("out.player.message")[1]));

			// mute mode
		} else if (currentIt.getType() == Material.HOPPER && currentIt.hasItemMeta()
				&& currentIt.getItemMeta().getDisplayName().equals("§f" + Converter.getStringByReference("item.mute.name")[1])) {
			if(!main.pdata.containsKey(cible)) {
				return;
			}
			// Mute runs through a chat command with a fixed one-hour duration and reason; the slot
			// 15 label reads isMute right after it is issued.
			p.chat("/mute 1h " + cible.getName() + " mute by an administrator");
			// change item in inventory after clicked
			inv.setItem(15,
					Items.getItemStack(Material.HOPPER, 1, (byte) 0, "§f", "mute", "",
							Arrays.asList("§6" + Converter.getStringByReference("item.mute.name")[2].split("/")[0] + (!main.pdata.get(cible).isMute() ? " " + Converter.getStringByReference("item.mute.name")[2].split("/")[1]
									: Converter.getStringByReference("item.mute.name")[2].split("/")[2])),
							null));

			// run the top command on the player
		} else if (currentIt.toString().equals(Items.getItemStack(Material.ARROW, 1, (byte) 0, "§ftop", null, null).toString())) {
			// Runs /top as the clicker, with the target's name as argument.
			p.chat("/top " + cible.getName());
		}

	}

	/**
	 * Spawns a firework at the location with power 0 and two flickering effects, lime and red.
	 */
	public void spawnFireWork(Location loc) {
		Firework fw = (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
		FireworkMeta fwm = fw.getFireworkMeta();
		fwm.setPower(0);
		fwm.addEffect(FireworkEffect.builder().withColor(Color.LIME).flicker(true).build());
		fwm.addEffect(FireworkEffect.builder().withColor(Color.RED).flicker(true).build());
		// Edits to the meta take effect on the firework only once written back here.
		fw.setFireworkMeta(fwm);
	}

}
