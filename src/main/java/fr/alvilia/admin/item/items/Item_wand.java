/*
 * Defines the admin wand, a wooden hoe named "§2wand". Every plain interact with it is cancelled.
 * Right-clicking a player while holding it does one of two things. Without the admin.get
 * permission, the wand is taken away. With the permission, if that player has an entry in
 * main.pdata, the wand opens a 36-slot action menu about them and stores it in Main.lastInv under
 * the clicking admin.
 */
package fr.alvilia.admin.item.items;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.item.Items;
import fr.alvilia.admin.lang.Converter;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class Item_wand extends Items {

	private Main main;
	
	public Item_wand() {
		super(Material.WOOD_HOE);
		setName("§2wand");
		// Main.INSTANCE is read once here, so it must be set before ItemsManager.init builds the
		// wand; otherwise main stays null and the pdata lookups below fail.
		main = Main.INSTANCE; 
	}
	@Override
	public void getClickEvent(PlayerInteractEvent e) {
		// Cancelling the event stops the hoe's normal block interaction, so the wand does nothing
		// on blocks.
		e.setCancelled(true);
	}
	@Override
	public void getClickEventOnEntity(PlayerInteractAtEntityEvent e) {
		Player player = e.getPlayer();
		Entity entity = e.getRightClicked();
		// The event is cancelled before the permission check, so even a refused click never
		// reaches the entity.
		e.setCancelled(true);
		if(!player.hasPermission("admin.get")){
			player.sendMessage("§cYou do not have the permission to use this item!!");
			// getItemStack writes the stored meta back first, so the stack passed here carries the
			// wand's material and display name for matching.
			player.getInventory().removeItem(getItemStack());
			return;
		}
		if(entity instanceof Player){
			Player clicked = (Player) entity;			
			// pdata is keyed by OfflinePlayer, so the clicked player is turned into one by UUID
			// for the lookup.
			OfflinePlayer cible = Bukkit.getOfflinePlayer(clicked.getUniqueId());
				if(main.pdata.containsKey(cible)){
					// The 36 slots form 4 rows of 9, and slot = row*9 + column; for example, slot
					// 12 is row 1, column 3.
					Inventory inv = Bukkit.createInventory(null, 36, "§2Actions for §6" + cible.getName());
					inv.setItem(12, getItemStack(Material.CHEST, 1, (byte) 1, 
							"§f", "playerinventory", "", 
							Arrays.asList("§6" + Converter.getStringByReference("item.playerinventory.name")[2]), null));
					inv.setItem(10, getItemStack(Material.FIREWORK, 1, (byte) 0, 
							"§f", "secretlywarm", "", 
							Arrays.asList("§6" + Converter.getStringByReference("item.secretlywarm.name")[2]), null));
					// The lore text (element 2 of the converter result) is split on "/" into three
					// lines, so it needs at least two slashes.
					inv.setItem(19, getItemStack(Material.FIREWORK, 1, (byte) 0, 
							"§f", "warm", "", 
							Arrays.asList("§6" + Converter.getStringByReference("item.warm.name")[2].split("/")[0], 
									"§6" + Converter.getStringByReference("item.warm.name")[2].split("/")[1],
									"§6" + Converter.getStringByReference("item.warm.name")[2].split("/")[2]), 
									new Object[]{Enchantment.ARROW_FIRE, 1, ItemFlag.HIDE_ENCHANTS}));
					inv.setItem(13, getItemStack(Material.BOOK, 1, (byte) 0, 
							"§f", "reports", "", 
							Arrays.asList("§6" + Converter.getStringByReference("item.reports.name")[2]), null));
					// The lore is part 0 plus " " and part 1 when the target is not muted, else
					// part 0 and part 2 with no space.
					inv.setItem(15, getItemStack(Material.HOPPER, 1, (byte) 0, 
							"§f", "mute", "", 
							Arrays.asList("§6" + Converter.getStringByReference("item.mute.name")[2].split("/")[0] + (!main.pdata.get(cible).isMute()? " " 
									+ Converter.getStringByReference("item.mute.name")[2].split("/")[1] : 
										Converter.getStringByReference("item.mute.name")[2].split("/")[2])), null));
					inv.setItem(16, getItemStack(Material.PACKED_ICE, 1, (byte) 0, 
							"§f", "freeze", "", 
							Arrays.asList("§6" + Converter.getStringByReference("item.freeze.name")[2].split("/")[0] + (!main.pdata.get(cible).isFreeze()?
									Converter.getStringByReference("item.freeze.name")[2].split("/")[1] :
										Converter.getStringByReference("item.freeze.name")[2].split("/")[2])), null));
					inv.setItem(21, getItemStackSkull(cible.getName(), 1, (byte) 3, 
							"§f", "player.name", "", 
							Arrays.asList("§6" + cible.getName()), null));
					inv.setItem(22, getItemStack(Material.BANNER, 1, (byte) 0, 
							"§f", "player.uuid", "", 
							Arrays.asList("§6" + cible.getUniqueId()), null));
					inv.setItem(24, getItemStack(Material.ARROW, 1, (byte) 0, 
							"§f", "top", "", null, null));
					// vertical column of glass panes in the third column
					int slot = 2;
					// With slot starting at 2 and stepping by 9, the panes land in slots 2, 11, 20
					// and 29.
					for(int i = 0; i < 4; i++){
						inv.setItem(slot, getItemStack(Material.STAINED_GLASS_PANE, 1, (byte) 0, " ", null, null));
						slot+=9;
					}
					player.openInventory(inv);
					// lastInv keeps only the latest menu per admin; put replaces any earlier
					// entry.
					if(Main.lastInv.containsKey(player))Main.lastInv.remove(player);
					Main.lastInv.put(player, inv);
					return;
				}
			// Reached only for a clicked player with no pdata entry; clicks on non-player entities
			// send no message.
			player.sendMessage("§cThe player '§6" + cible.getName() + "§c' deos not exist or is not registered in the plugin!!");
		}
	}
}
