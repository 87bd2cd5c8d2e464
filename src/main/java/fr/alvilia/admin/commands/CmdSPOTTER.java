/*
 * Keeps a static list of players who turned "spotter" on with the command, and cancels every item
 * pickup by a player on that list. Quitting removes the player, so the mode does not carry over to
 * the next login.
 */
package fr.alvilia.admin.commands;

import fr.alvilia.admin.lang.Converter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class CmdSPOTTER implements TabExecutor, Listener {

	/**
	 * Static, so every instance shares it; "on" adds a player only when absent, keeping at most
	 * one entry per player.
	 */
	private static List<Player> spotterOn = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// Any argument other than "on" or "off", or no argument at all, changes nothing and
			// only reports the current state.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("on")) {
					if (!spotterOn.contains(p)) {
						spotterOn.add(p);
					}
				} else if (args[0].equalsIgnoreCase("off")) {
					spotterOn.remove(p);
				}
			}
			// The off state uses message entry 2 with a leading space; the on state uses entry 3
			// without one.
			p.sendMessage(
					"§2" + Converter.getStringByReference("spotter.message")[1] + (!spotterOn.contains(p)
							? " " + Converter.getStringByReference("spotter.message")[2]
							: Converter.getStringByReference("spotter.message")[3])
							+ Converter.getStringByReference("spotter.message")[4]);
			return true;
		}
		return false;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		final List<String> matches = new ArrayList<>();
		if (!(sender instanceof Player)) {
			return matches;
		}
		Player p = (Player) sender;
		// Only the choice that would change the state is suggested, "on" while off and "off" while
		// on.
		if (!spotterOn.contains(p)) {
			if (args.length == 1 && "on".startsWith(args[0].toLowerCase())) {
				matches.add("on");
				return matches;
			}
		} else {
			if (args.length == 1 && "off".startsWith(args[0].toLowerCase())) {
				matches.add("off");
				return matches;
			}
		}
		return matches;
	}

	@EventHandler
	public void onPickUpItem(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		if (spotterOn.contains(p)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		spotterOn.remove(e.getPlayer());
	}
}
