/*
 * Toggles a player's mute through /mute <time> <player> <reason>. If the target's PlayerData says
 * the mute has not ended, the command lifts it. Otherwise it parses the time, stores the end as
 * Time.getUtime() plus the duration in seconds, and broadcasts the reason and end date.
 */
package fr.alvilia.admin.commands;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.lang.Converter;
import fr.alvilia.admin.save.Time;
import fr.alvilia.admin.save.sql.EnumTime;

import java.time.Instant;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdMUTE implements CommandExecutor {
    private Main main=Main.INSTANCE;

    // behavior: /mute <time> <player> <reason>
    // mean: mutes the player for the given time, or unmutes him if he is still muted
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (args.length >= 2) {
            // Bukkit.getPlayer finds online players only, so an offline name gets the
            // does-not-exist reply.
            Player cible = Bukkit.getPlayer(args[1]);
            StringBuilder reason= new StringBuilder();
            int count=0;
            // Words from args[2] onward form the reason, each followed by a space.
            for(String word:args){
                if(count>1)
                    reason.append(word).append(" ");
                count++;
            }
            if (cible != null) {
                // A target without a pdata entry gets no reply.
                if (main.pdata.containsKey(cible)) {
                    if (!main.pdata.get(cible).isMuteEnd()) {
                        main.pdata.get(cible).setMute(false, 0L);
                        cible.sendMessage("§2" + Converter.getStringByReference("demute.message")[1]);
                        sender.sendMessage("§2" + cible.getName() + Converter.getStringByReference("demute.message")[2]);
                    } else {
                        String time = args[0];
                        // The last character picks the unit; if no EnumTime type matches it, the
                        // loop does nothing and no mute is set.
                        char cType = time.charAt(time.length() - 1);
                        for (EnumTime e : EnumTime.values()) {
                            if (cType == e.getType()) {
                                System.out.println("pass3");
                                // The digits before the unit character are multiplied by
                                // e.getTime(). For example, "15" plus a unit gives 15 *
                                // e.getTime(). No digits, or non-digits, return false.
                                long timeInSecond;
                                try {
                                    String digits = time.split(String.valueOf(e.getType()))[0];
                                    // The long cast makes the product a long, so a large count
                                    // times the unit does not overflow int. A bare unit character
                                    // splits to an empty array, which is caught below.
                                    timeInSecond = Integer.parseInt(digits) * (long) e.getTime();
                                } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                                    return false;
                                }
                                main.pdata.get(cible).setMute(true, Time.getUtime() + timeInSecond);
                                // The displayed end date is rebuilt from the system clock rather
                                // than read back from PlayerData.
                                Date d = Date.from(Instant.ofEpochSecond(System.currentTimeMillis() / 1000 + timeInSecond));
                                Bukkit.broadcastMessage("§c" + cible.getName() + Converter.getStringByReference("mute.message")[1] + " §6'" + reason + "'§c" + Converter.getStringByReference("mute.message")[2] + "§6" + Time.getNow(d));
                            }
                        }
                    }
                }
            }else sender.sendMessage("§cThe player does not exist!!");
        }
        return false;
    }
}
