/*
 * Temporarily bans the player named in the second argument. The duration is the first argument, a
 * number followed by a unit character, and the remaining arguments form the reason. The end time,
 * in epoch seconds, is passed to the target's PlayerData through tempBan, a broadcast announces
 * it, and an online target is kicked with the reason.
 */
package fr.alvilia.admin.commands;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.lang.Converter;
import fr.alvilia.admin.playerdata.PlayerData;
import fr.alvilia.admin.plugin.PluginManager;
import fr.alvilia.admin.save.Time;
import fr.alvilia.admin.save.sql.EnumTime;

import java.time.Instant;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CmdTEMPBAN implements CommandExecutor {
	private Main main;

	public CmdTEMPBAN() {
		main = Main.INSTANCE;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Needs the time, the player and at least one reason word; with fewer, the usage line is
		// sent.
		if (args.length > 2) {
			OfflinePlayer cible = Bukkit.getOfflinePlayer(args[1]);
			String time = args[0];
			StringBuilder reason = new StringBuilder();
			int j = 0;
			// Arguments from index 2 on are joined, each followed by a space, so "griefing spawn"
			// becomes "griefing spawn ".
			for (String arg : args) {
				if (j > 1) {
					reason.append(arg + " ");
				}
				++j;
			}
			if (cible != null && time.length() > 0) {
				final char cType = time.charAt(time.length() - 1);
				// The last character picks the unit by exact match against each EnumTime type, so
				// case matters. An unknown unit falls through to return false without a message.
				for (EnumTime e : EnumTime.values()) {
					if (cType == e.getType()) {
						// Only the text before the first unit character is kept. It must be a
						// plain integer, or the command returns false.
						final long timeInSecond;
						try {
							final String digits = time.split(String.valueOf(e.getType()))[0];
							// Widening to long before multiplying keeps a large count times the
							// unit's factor from overflowing int arithmetic.
							timeInSecond = Integer.parseInt(digits) * (long) e.getTime();
						} catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
							return false;
						}
						if (main.pdata.containsKey(cible)) {
							// Targets that are already banned, or that have no player data, are
							// not banned here, but the kick below still happens when they are
							// online.
							if (!main.pdata.get(cible).isBan()) {
								PlayerData pd = main.pdata.get(cible);
								pd.tempBan(System.currentTimeMillis() / 1000L + timeInSecond, reason.toString());
								// currentTimeMillis is read again for the broadcast date, so it is
								// computed separately from the stored end time.
								Date d = Date.from(Instant.ofEpochSecond(System.currentTimeMillis() / 1000L + timeInSecond));
								Bukkit.broadcastMessage(PluginManager.serverTag + "§6 '" + cible.getName() + "'§c"
												+ Converter.getStringByReference("ban.message")[1] + "'§6" + sender.getName()
												+ "§c'" + Converter.getStringByReference("ban.message")[2] + " §6" + reason +
												" §C; " + Converter.getStringByReference("ban.message")[3] + " §6" + Time.getNow(d));
							}
						}
						if (cible.isOnline())
							cible.getPlayer().kickPlayer(reason.toString());
						// Every path of this method returns false, including a successful ban.
						return false;
					}
				}
			}
		} else {
			sender.sendMessage("§ccommand : /gtempban <time+[s,m,h,d,M]> <player> <reason>");
		}
		return false;
	}
}
