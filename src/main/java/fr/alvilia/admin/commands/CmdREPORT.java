/*
 * Lets a player report another online player, or themselves through "me", and stores the report in
 * the target's entry of main.pdata. Holders of myAdmin.report can use "@check" to open a chest
 * view of a player's reports. In that view, clicking a report book opens a nine-slot yes/no view
 * whose title carries the report index and the target name, while the kick, ban and return buttons
 * act on the target named in the report view's title. Besides the titles, the only state shared
 * between the two views is Main.lastInv, which remembers each viewer's report view so it can be
 * rebuilt and reopened after the yes/no choice. Tab completion offers "@check", online names and
 * names with reports, to operators only.
 */
package fr.alvilia.admin.commands;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.item.Items;
import fr.alvilia.admin.lang.Converter;
import fr.alvilia.admin.playerdata.PlayerData;
import fr.alvilia.admin.playerdata.Reports;
import fr.alvilia.admin.plugin.PluginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CmdREPORT implements TabExecutor, Listener {

	/**
	 * Taken from Main.INSTANCE when the object is built, so Main must have set INSTANCE before
	 * this command is created.
	 */
	private Main main;

	public CmdREPORT() {
		main = Main.INSTANCE;
	}

	/**
	 * Returns true only when a report is handled or a check view or "clean" message is shown;
	 * consoles, fewer than two arguments, an unknown keyword, a missing permission, an offline
	 * check target or a target without player data all end in false.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
							 String[] args) {
		if (sender instanceof Player) {
			final Player player = (Player) sender;
			if (args.length >= 2) {
				// Every argument is joined, the target name included, each followed by a space.
				// For "/report Bob spam chat" this gives "Bob spam chat ". Later cuts drop the
				// typed name's length + 1 characters to leave "spam chat ", also when only the
				// start of the name was typed.
				StringBuilder cause = new StringBuilder();
				for (String arg : args) {
					cause.append(arg + ' ');
				}
				// When args[0] resolves to no online player, the first word is read as a keyword,
				// "me" or "@check", in the else branch.
				if (Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[0]))) {
					Player cible = Bukkit.getPlayer(args[0]);
					// Reporting yourself by name stores nothing here; a clickable "yes" is sent
					// instead, and the "/report me" command it runs does the storing.
					if (cible != player) {
						player.sendMessage("§2" + Converter.getStringByReference("report.player.message")[1] + " '§6"
								+ cible.getName() + "§2'" + Converter.getStringByReference("report.player.message")[2] + "'§6"
								+ cause.substring(args[0].length() + 1) + "§2'");
						cible.sendMessage("§c" + Converter.getStringByReference("report.player.message")[3] +
								"'§6" + player.getName() + "§c" + "'" + Converter.getStringByReference("report.player.message")[2] +
								" '§6" + cause.substring(args[0].length() + 1) + "§c'");
						// Name plus cause.substring(typed length) gives for example "Bob" + " spam
						// chat " = "Bob spam chat "; addReportsToPlayerData then drops "Bob" and
						// one more character and stores "spam chat ".
						this.addReportsToPlayerData(player, cible, cible.getName() + cause.substring(args[0].length()));
					} else {
						TextComponent text = new TextComponent("§c" + Converter.getStringByReference("report.player.message")[4] + "    ");
						TextComponent textYES = new TextComponent("§6§l" + Converter.getStringByReference("main.lang.yes.name")[1]);
						textYES.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
								new TextComponent[]{new TextComponent("§2" + Converter.getStringByReference("report.player.message")[5])}));
						textYES.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
								"/report me " + cause.substring(args[0].length() + 1)));
						text.addExtra(textYES);
						player.spigot().sendMessage(text);
					}
					return true;
				} else {
					// cause.substring(2) drops "me" but keeps the space after it, so for "/report
					// me idle" the quoted text in the message is " idle ".
					if (args[0].equalsIgnoreCase("me")) {
						player.sendMessage("§2" + Converter.getStringByReference("report.player.message")[6]
								+ " '§6" + cause.substring(2) + "§2'");
						// the stored cause is cut by the target's name length, so prefix it with that name
						this.addReportsToPlayerData(player, player, player.getName() + cause.substring(2));
						return true;
					} else if (args[0].equalsIgnoreCase("@check")) {
						// Only "@check" is guarded by a permission check here; plain reports check
						// none.
						if (player.hasPermission("myAdmin.report")) {
							if (Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[1]))) {
								Player cible = Bukkit.getPlayer(args[1]);
								// A target without an entry in main.pdata falls through to return
								// false with no message.
								if (main.pdata.containsKey(cible)) {
									PlayerData pd = main.pdata.get(cible);
									if (pd.getReports().size() > 0) {
										// The title is "§6<name> §c<target>"; the click handler
										// recovers the target by cutting the length of "§6<name>"
										// plus 3, which skips the " §c" separator.
										Inventory inv = Bukkit.createInventory(null, 36, "§6" +
												Converter.getStringByReference("gui.report.name")[1] + " §c" + cible.getName());
										// Report i, counting from 0, goes to slot 9 + i, which is
										// why the click handler's slot - 9 is the report index.
										// Slots 9 to 15 hold the first seven reports. Each later
										// report overwrites slot 17 with a book whose amount and
										// lore count the reports past the seventh, so ten reports
										// leave a stack of 3.
										int cursor = 9;
										for (Reports r : pd.getReports()) {
											if (cursor <= 15) {
												inv.setItem(cursor, Items.getItemStack(Material.BOOK, 1,
														(byte) 0, "§f", "reportbook", "§n" + r.getSender().getName(), Arrays.asList("§6" +
																Converter.getStringByReference("main.lang.for")[1] + ": " + r.getCause()), null));
											} else {
												inv.setItem(17, Items.getItemStack(Material.BOOK, cursor - 15,
														(byte) 0, "§f", "otehrreports", "", Arrays.asList("§6count: " + (cursor - 15)), null));
											}
											// The buttons are set again on every pass; because
											// this loop only runs with at least one report, they
											// are always present.
											inv.setItem(30, Items.getItemStack(Material.INK_SACK, 1, (byte) 12, "§1kick player", null, null));
											inv.setItem(31, Items.getItemStack(Material.BARRIER, 1, (byte) 0, "§f" +
													Converter.getStringByReference("main.lang.return")[1], null, null));
											inv.setItem(32, Items.getItemStack(Material.INK_SACK, 1, (byte) 5, "§cban player", null, null));
											cursor++;
										}
										player.openInventory(inv);
									} else {
										player.sendMessage("§cthis player is clean");
									}
									return true;
								}
							}
						} else {
							player.sendMessage("§cyou do not have the permission to  execute this command");
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Dispatches on the clicked inventory's title, testing the report view prefix before the
	 * remove view prefix. Clicks in either view are cancelled so items cannot be taken out.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Inventory inv = e.getClickedInventory();
		if (inv == null) {
			return;
		}
		ItemStack currentIt = e.getCurrentItem();
		if (currentIt == null) {
			return;
		}
		// Slot 9 gives 0, so for a report book this is its index in the report list; the overflow
		// book in slot 17 gives 8.
		int slot = e.getSlot() - 9;
		if (e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();
			if (inv.getName().startsWith("§6" + Converter.getStringByReference("gui.report.name")[1] + " ")) {
				e.setCancelled(true);
				// Only books with item meta open the confirmation. The buttons are recognised by
				// comparing the clicked item's toString with a freshly built copy, so any change
				// to how a button is built must be repeated both here and where it is placed.
				if (currentIt.getType() == Material.BOOK && currentIt.hasItemMeta()) {
					OfflinePlayer cible = Bukkit.getOfflinePlayer(inv.getName().substring(
							("§6" + Converter.getStringByReference("gui.report.name")[1]).length() + 3));
					// The title is "§6<remove> <index>, <for>:<target>", for example "§6<remove>
					// 2, <for>:Bob" for the third report on Bob.
					Inventory invNEW = Bukkit.createInventory(null, 9, "§6" + Converter.getStringByReference("gui.remove.name")[1] +
							" " + slot + ", " + Converter.getStringByReference("main.lang.for")[1] + ":" + cible.getName());
					// Slots 0 to 3 get green "yes" panes, slots 5 to 8 get red "no" panes, and
					// slot 4 stays empty.
					for (int j = 0; j < 9; ++j) {
						if (j < 4) {
							invNEW.setItem(j, Items.getItemStack(Material.STAINED_GLASS_PANE, 1,
									(byte) 5, "§2" + Converter.getStringByReference("main.lang.yes.name")[1].toUpperCase(), null, null));
						} else if (j > 4) {
							invNEW.setItem(j, Items.getItemStack(Material.STAINED_GLASS_PANE, 1,
									(byte) 14, "§c" + Converter.getStringByReference("main.lang.no")[1].toUpperCase(), null, null));
						}
					}
					// The report view is remembered per viewer so the yes/no handler and the
					// return button can reopen it.
					if (Main.lastInv.containsKey(p)) {
						Main.lastInv.remove(p);
					}
					Main.lastInv.put(p, inv);
					p.openInventory(invNEW);
					return;
				} else if (currentIt.toString().equals(
						Items.getItemStack(Material.INK_SACK, 1, (byte) 12, "§1kick player", null, null).toString())) {
					Player cible = Bukkit.getPlayer(inv.getName().substring(
							("§6" + Converter.getStringByReference("gui.report.name")[1]).length() + 3));
					if (cible != null) {
						// '&' colour codes in the configured kick message are turned into '§'
						// codes.
						cible.kickPlayer(PluginManager.kickMessage.replace('&', '§'));
					}
				} else if (currentIt.toString().equals(
						Items.getItemStack(Material.INK_SACK, 1, (byte) 5, "§cban player", null, null).toString())) {
					Player cible = Bukkit.getPlayer(inv.getName().substring(
							("§6" + Converter.getStringByReference("gui.report.name")[1]).length() + 3));
					if (cible != null) {
						// The ban is issued by making the clicker chat a /gban command, so it runs
						// with the clicker's own permissions.
						p.chat("/gban " + cible.getName() + " ban from the server");
					}
				} else if (currentIt.toString().equals(
						Items.getItemStack(Material.BARRIER, 1, (byte) 0, "§f" + Converter.getStringByReference("main.lang.return")[1],
								null, null).toString())) {
					p.closeInventory();
					if (Main.lastInv.containsKey(p)) {
						p.openInventory(Main.lastInv.get(p));
					}
				}
			} else if (inv.getName().startsWith("§6" + Converter.getStringByReference("gui.remove.name")[1])) {
				// Only the single character one place past the prefix is parsed, for example '2'
				// from "§6<remove> 2, ...".
				int index = Integer.parseInt(String.valueOf(inv.getName().charAt(
						("§6" + Converter.getStringByReference("gui.remove.name")[1]).length() + 1)));
				// The offset is the length of the title built with index "1". Any one-digit index
				// gives the same length, so "§6<remove> 4, <for>:Bob" yields "Bob".
				OfflinePlayer cible = Bukkit.getOfflinePlayer(inv.getName().substring((
						"§6" + Converter.getStringByReference("gui.remove.name")[1] + " 1, " + Converter.getStringByReference("main.lang.for")[1] + ":").length()));
				if (currentIt.toString().equals(Items.getItemStack(Material.STAINED_GLASS_PANE, 1,
						(byte) 5, "§2" + Converter.getStringByReference("main.lang.yes.name")[1].toUpperCase(), null, null).toString())) {
					// Removes the report at the index carried in the title, then clears the
					// remembered view and rebuilds it from the remaining reports with the same
					// layout as onCommand. When none remain the loop never runs, so the reopened
					// view is empty, buttons included.
					main.pdata.get(cible).removeReports(index);
					p.closeInventory();
					if (Main.lastInv.containsKey(p)) {
						Inventory inv2 = Main.lastInv.get(p);
						inv2.clear();
						int cursor = 9;
						for (Reports r : main.pdata.get(cible).getReports()) {
							if (cursor <= 15) {
								inv2.setItem(cursor, Items.getItemStack(Material.BOOK, 1,
										(byte) 0, "§f", "reportbook", "§n" + r.getSender().getName(), Arrays.asList("§6" +
												Converter.getStringByReference("main.lang.for")[1] + ": " + r.getCause()), null));
							} else {
								inv2.setItem(17, Items.getItemStack(Material.BOOK, cursor - 15,
										(byte) 0, "§f", "otehrreports", "", Arrays.asList("§6count: " + (cursor - 15)), null));
							}
							inv2.setItem(30, Items.getItemStack(Material.INK_SACK, 1, (byte) 12, "§1kick player", null, null));
							inv2.setItem(31, Items.getItemStack(Material.BARRIER, 1, (byte) 0,
									"§f" + Converter.getStringByReference("main.lang.return")[1], null, null));
							inv2.setItem(32, Items.getItemStack(Material.INK_SACK, 1, (byte) 5, "§cban player", null, null));
							cursor++;
						}
						p.openInventory(inv2);
					}
				} else if (currentIt.toString().equals(Items.getItemStack(Material.STAINED_GLASS_PANE, 1,
						(byte) 14, "§c" + Converter.getStringByReference("main.lang.no")[1].toUpperCase(), null, null).toString())) {
					// "No" rebuilds and reopens the remembered view without removing anything.
					p.closeInventory();
					if (Main.lastInv.containsKey(p)) {
						Inventory inv2 = Main.lastInv.get(p);
						inv2.clear();
						int cursor = 9;
						for (Reports r : main.pdata.get(cible).getReports()) {
							if (cursor <= 15) {
								inv2.setItem(cursor, Items.getItemStack(Material.BOOK, 1,
										(byte) 0, "§f", "reportbook", "§n" + r.getSender().getName(), Arrays.asList("§6" +
												Converter.getStringByReference("main.lang.for")[1] + ": " + r.getCause()), null));
							} else {
								inv2.setItem(17, Items.getItemStack(Material.BOOK, cursor - 15,
										(byte) 0, "§f", "otehrreports", "", Arrays.asList("§6count: " + (cursor - 15)), null));
							}
							inv2.setItem(30, Items.getItemStack(Material.INK_SACK, 1, (byte) 12, "§1kick player", null, null));
							inv2.setItem(31, Items.getItemStack(Material.BARRIER, 1, (byte) 0,
									"§f" + Converter.getStringByReference("main.lang.return")[1], null, null));
							inv2.setItem(32, Items.getItemStack(Material.INK_SACK, 1, (byte) 5, "§cban player", null, null));
							cursor++;
						}
						p.openInventory(inv2);
					}
				}
				// Also covers clicks on the empty middle slot and on any other item in the remove
				// view.
				e.setCancelled(true);
			}
		}
	}

	/**
	 * Expects the cause to start with the target's name followed by one separator character, which
	 * are cut off before storing. A target without player data gets no report and no message.
	 */
	private void addReportsToPlayerData(Player sender, Player cible, String cause) {
		if (main.pdata.containsKey(cible)) {
			main.pdata.get(cible).addReports(sender, cause.substring(cible.getName().length() + 1));
		}
	}

	/**
	 * Only operators get suggestions; everyone else always gets an empty list.
	 */
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		final List<String> matches = new ArrayList<>();
		if(sender.isOp()){
			if(args.length == 1){
				// "@check" is offered while the typed text is a prefix of "check" or "@check", for
				// example empty, "ch" or "@c". Online player names with that prefix are offered
				// too.
				if("check".startsWith(args[0].toLowerCase()) || "@check".startsWith(args[0].toLowerCase()))
					matches.add("@check");
				for (Player p : Bukkit.getOnlinePlayers()) {
					if(p.getName().toLowerCase().startsWith(args[0].toLowerCase()))
						matches.add(p.getName());
				}
				return matches;
			}else if(args.length == 2){
				// After "@check", the second word lists every player in main.pdata with at least
				// one report, online or not, without filtering by what was typed.
				if(args[0].equalsIgnoreCase("@check")){
					for (OfflinePlayer op : main.pdata.keySet()) {
						if(main.pdata.get(op).getReports().size() > 0)
							matches.add(op.getName());
					}
					return matches;
				}
			}
		}
		return matches;
	}

}
