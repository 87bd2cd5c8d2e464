/*
 * Toggles vanish for the player who runs the command, then reports the resulting state. "on"
 * records the sender in the shared playerVanish list and hides them from online players lacking
 * admin.vanish. "off" removes them and shows them to everyone online.
 */
package fr.alvilia.admin.commands;

import fr.alvilia.admin.lang.Converter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CmdVANISH implements TabExecutor {

	// list player in mode vanish
	public static List<Player> playerVanish = new ArrayList<Player>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			return false;
		}

		final Player p = (Player) sender;

		// admintool vanish on , to put the player in mode vanish
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("on")) {
				// Keeps one entry per player, so a single remove on "off" clears them.
				if (!playerVanish.contains(p)) {
					playerVanish.add(p);
				}
				for (Player p2 : Bukkit.getOnlinePlayers()) {
					if (!p2.hasPermission("admin.vanish")) {
						p2.hidePlayer(p);
					}
				}
				// admintool vanish off , to remove the player from mode vanish
			} else if (args[0].equalsIgnoreCase("off")) {
				playerVanish.remove(p);
				for (Player p2 : Bukkit.getOnlinePlayers()) {
					p2.showPlayer(p);
				}
			}
		}
		// Sent for any argument count, including none, so it also reports status: entry 3 when not
		// vanished, entry 2 when vanished.
		p.sendMessage("§2" + Converter.getStringByReference("vanish.message")[1]
				+ (!playerVanish.contains(p) ? Converter.getStringByReference("vanish.message")[3]
						: Converter.getStringByReference("vanish.message")[2])
				+ Converter.getStringByReference("vanish.message")[4]);

		return false;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {

		List<String> matches = new ArrayList<String>();

		if (!(sender instanceof Player)) {
			return matches;
		}

		final Player p = (Player) sender;

		// admintool vanish on , complete
		if (!playerVanish.contains(p)) {
			// Offers only the word that flips the current state; an empty argument or "o" yields
			// ["on"] here, since every string starts with "".
			if (args.length == 1 && "on".startsWith(args[0].toLowerCase())) {
				matches.add("on");
				return matches;
			}

			// admintool vanish off , complete
		} else {
			if (args.length == 1 && "off".startsWith(args[0].toLowerCase())) {
				matches.add("off");
				return matches;
			}
		}
		return matches;
	}

}
