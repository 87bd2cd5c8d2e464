/*
 * Runs the actions of an admin menu whose title starts with "§2Actions for §6" and ends with a
 * target player's name. It cancels every click in that menu and runs the action that matches the
 * clicked item. Most buttons are recognised by comparing toString of the clicked item with a
 * freshly built Items.getItemStack copy. Freeze and mute are recognised by type and display name
 * instead, and flip flags in the shared main.pdata map. The two firework actions call
 * spawnFireWork at the target's location.
 */
package fr.alvilia.admin.eventse;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.item.Items;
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

	private Main main = Main.INSTANCE;

	@EventHandler
	public void onInventoryInteract(InventoryClickEvent e) {

		Inventory inv = e.getClickedInventory();

		if (inv == null) {
			return;
		}
		ItemStack currentIt = e.getCurrentItem();
		if (currentIt == null) {
			return;
		}
		if (e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();
			// The title prefix marks the menu, and the rest of the title is the target's name; for
			// example, "§2Actions for §6Steve" gives "Steve".
			if (inv.getName().startsWith("§2Actions for §6")) {
				// Cancelling before the online check keeps items from being moved out of the menu
				// even when the target has left.
				e.setCancelled(true);
				String cibleName = inv.getName().substring("§2Actions for §6".length());
				Player cible = Bukkit.getPlayer(cibleName);
				if (cible == null || !cible.isOnline()) {
					p.sendMessage("§cThe player: '§6" + cibleName + "§c' is offline");
					return;
				}
				// Comparing toString strings means material, data value, name, lore and
				// enchantments must all match the built button exactly.
				if (currentIt.toString()
						.equalsIgnoreCase(Items
								.getItemStack(Material.CHEST, 1, (byte) 0x01, "§fPlayer inventory",
										Arrays.asList("§6open player inventory"), null)
								.toString())) {
					p.openInventory(cible.getInventory());
				}

				else if (currentIt.toString()
						.equalsIgnoreCase(Items.getItemStack(Material.FIREWORK, 1, (byte) 0x00,
								"§fSecretly warm the player", Arrays.asList("§6warm a player with firework"), null).toString())) {
					Location loc = cible.getLocation();
					spawnFireWork(loc);
					cible.sendMessage("§cYou are warm by an admin: §lWAKE UP!!");
				}
				else if (currentIt.toString()
						.equalsIgnoreCase(Items.getItemStack(Material.FIREWORK, 1, (byte) 0x00,
								"§fWarm the player",
								Arrays.asList("§6like secret warming", "§6but broadcast a message","§6in the server"),
								new Object[] { Enchantment.ARROW_FIRE, 1, ItemFlag.HIDE_ENCHANTS }).toString())) {
					Location loc = cible.getLocation();
					spawnFireWork(loc);
					cible.sendMessage("§cYou are warm by an admin: §lWAKE UP!!");
					Bukkit.broadcastMessage("§5[server]§c'§6" + cible.getName() + "'§c was warm by an admin");
				}
				else if (currentIt.toString()
						.equalsIgnoreCase(Items
								.getItemStack(Material.BOOK, 1, (byte) 0x00, "§fReports",
										Arrays.asList("§6see all player reports"), null)
								.toString())) {
					// The command is sent as the clicking admin's chat, so it runs with that
					// admin's permissions.
					p.chat("/report check " + cible.getName());
				}
				else if (currentIt.getType() == Material.PACKED_ICE && currentIt.hasItemMeta() && currentIt.getItemMeta().getDisplayName().equals("§fFreeze")) {
					// A target with no PlayerData entry leaves the click with no effect.
					if (!main.pdata.containsKey(cible))
						return;
					PlayerData pd = main.pdata.get(cible);
					if (!pd.isFreeze())
						pd.setFreeze(true, cible.getLocation());
					else
						pd.setFreeze(false, cible.getLocation());
					// Slot 16 is redrawn so its lore shows the new state; after freezing, it reads
					// "the player can not move".
					inv.setItem(16, Items.getItemStack(Material.PACKED_ICE, 1, (byte) 0x00, "§fFreeze",
							Arrays.asList("§6the player can" + (!pd.isFreeze() ? " " : " not ") + "move"),
							null));
					cible.sendMessage("§cNow, you can" + (!pd.isFreeze() ? " " : " not ") + "move");
				}
				else if (currentIt.getType() == Material.HOPPER && currentIt.hasItemMeta() && currentIt.getItemMeta().getDisplayName().equals("§fMute")) {
					if (!main.pdata.containsKey(cible))
						return;
					PlayerData pd = main.pdata.get(cible);
					if (!pd.isMute())
						pd.setMute(true);
					else
						pd.setMute(false);
					// Slot 15 is redrawn the same way for the mute state.
					inv.setItem(15,
							Items.getItemStack(Material.HOPPER, 1, (byte) 0x00, "§fMute", Arrays.asList("§6the player can" + (!pd.isMute() ? " " : " not ") + "talk"),
									null));
					cible.sendMessage("§cNow, you can" + (!pd.isMute() ? " " : " not ") + "talk");
				}
			}
		}
	}

	/**
	 * Spawns a firework at loc with power 0 and two flickering effects, one lime and one red.
	 */
	public void spawnFireWork(Location loc) {
		Firework fw = (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
		FireworkMeta fwm = fw.getFireworkMeta();
		fwm.setPower(0);
		fwm.addEffect(FireworkEffect.builder().withColor(Color.LIME).flicker(true).build());
		fwm.addEffect(FireworkEffect.builder().withColor(Color.RED).flicker(true).build());
		fw.setFireworkMeta(fwm);
	}

}
