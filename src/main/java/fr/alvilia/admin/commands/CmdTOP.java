/*
 * Moves a player upward to the first spot where a solid block that is not a sign has two non-solid
 * blocks above it. The player is the one named by the single argument, or the sender when there is
 * no argument. The search keeps x and z, scans from the current height while below 256, and
 * teleports to the block above the solid one. If nothing fits, or the arguments match neither
 * case, it returns false.
 */
package fr.alvilia.admin.commands;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdTOP implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length == 1) {
			Player cible = Bukkit.getPlayer(args[0]);
			if (cible != null) {
				double y = cible.getLocation().getY();
				Location loc = new Location(cible.getWorld(), cible.getLocation().getX(), y, cible.getLocation().getZ());
				// i and y rise together, so the scan stops once y reaches 256; y starts at the
				// player's fractional height and each block lookup uses the block containing it.
				for (double i = y; i < 256.0; ++i) {
					// loc is reused and holds y + 1, the standing spot used for the teleport. It
					// carries no yaw or pitch, so the teleport resets the facing to 0.
					loc.setY(y + 1.0);
					if (!loc.getBlock().getType().isSolid()) {
						Location loc2 = new Location(cible.getWorld(), cible.getLocation().getX(), y + 2.0, cible.getLocation().getZ());
						if (!loc2.getBlock().getType().isSolid()) {
							Location loc3 = new Location(cible.getWorld(), cible.getLocation().getX(), y, cible.getLocation().getZ());
							// Standing at y 64 under a roof whose lowest block is at 70, with air
							// at 71 and 72: heights 64 to 68 fail because y itself is air, 69
							// fails because 70 is solid, and 70 passes, so the player lands at 71.
							if (loc3.getBlock().getType().isSolid()) {
								Location loc4 = new Location(cible.getWorld(), cible.getLocation().getX(), y, cible.getLocation().getZ());
								if (loc4.getBlock().getType() != Material.SIGN) {
									cible.teleport(loc);
									return true;
								}
							}
						}
					}
					++y;
				}
			}
		} else {
			// The no-argument branch runs the same search on the sender; console senders get
			// false.
			if (args.length == 0) {
				if (sender instanceof Player) {
					Player player = (Player) sender;
					if (player != null) {
						double y = player.getLocation().getY();
						Location loc = new Location(player.getWorld(), player.getLocation().getX(), y, player.getLocation().getZ());
						for (double i = y; i < 256.0; ++i) {
							loc.setY(y + 1.0);
							if (!loc.getBlock().getType().isSolid()) {
								Location loc2 = new Location(player.getWorld(), player.getLocation().getX(), y + 2.0, player.getLocation().getZ());
								if (!loc2.getBlock().getType().isSolid()) {
									Location loc3 = new Location(player.getWorld(), player.getLocation().getX(), y, player.getLocation().getZ());
									if (loc3.getBlock().getType().isSolid()) {
										Location loc4 = new Location(player.getWorld(), player.getLocation().getX(), y, player.getLocation().getZ());
										if (loc4.getBlock().getType() != Material.SIGN) {
											player.teleport(loc);
											return true;
										}
									}
								}
							}
							++y;
						}
					}
				}
			}
		}
		return false;
	}
}
