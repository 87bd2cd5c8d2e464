/*
 * Handles the gban and gunban commands, choosing by the command name rather than the label.
 * Banning sets the ban flag in the target's PlayerData entry in Main.pdata, broadcasts it, and
 * kicks the target if online. Unbanning clears either a temporary or a permanent ban.
 */
package fr.alvilia.admin.commands;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.lang.Converter;
import fr.alvilia.admin.plugin.PluginManager;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CmdBAN implements CommandExecutor {
    private Main main=Main.INSTANCE;

    // behavior: /ban player reason
    // mean: this player is now ban of the server
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("gban")) {
            // A name plus at least one reason word is required; fewer arguments fall through to
            // return false.
            if (args.length > 1) {
                OfflinePlayer cible = Bukkit.getOfflinePlayer(args[0]);
                StringBuilder reason= new StringBuilder();
                int count=0;
                // Skips args[0], the name, and follows each later word with a space, so "/gban Bob
                // spam bot" gives the reason "spam bot " with a trailing space.
                for(String word:args){
                    if(count>0)
                        reason.append(word).append(" ");
                    count++;
                }
                if (cible != null) {
                    if (main.pdata.containsKey(cible) && !main.pdata.get(cible).isBan()) {
                        main.pdata.get(cible).setBan(true,reason.toString());
                        Bukkit.broadcastMessage(PluginManager.serverTag+"§6 ' "+cible.getName()+"§c'"+ Converter.getStringByReference("ban.message")[1]+" ' §6"+sender.getName()+"§c"+Converter.getStringByReference("ban.message")[2]+" §6'"+reason+"'");
                    }
                    // Runs even when the player was already banned or has no pdata entry, so the
                    // kick still happens in those cases.
                    if (cible.isOnline()) {
                        cible.getPlayer().kickPlayer(reason.toString());
                    }
                }
                return true;

            }
        }else if (cmd.getName().equalsIgnoreCase("gunban")) {
            // Exactly one argument, the name, is accepted.
            if (args.length == 1) {
                OfflinePlayer cible = Bukkit.getOfflinePlayer(args[0]);
                if (cible != null) {
                    if (main.pdata.containsKey(cible) && main.pdata.get(cible).isBan()) {
                        // A temporary ban is removed through its own call; otherwise the permanent
                        // flag is cleared with an empty reason.
                        if (main.pdata.get(cible).isTempBan()) {
                            main.pdata.get(cible).removeTempBan();
                        } else {
                            main.pdata.get(cible).setBan(false, "");
                        }
                        Bukkit.broadcastMessage(PluginManager.serverTag+"§6 '"+cible.getName()+"'§c "+Converter.getStringByReference("unban.message")[1]+" ' §6"+sender.getName()+" '");
                    }else{
                        // Reached when the player has no pdata entry or is not banned.
                        sender.sendMessage("§c'§6"+cible.getName()+"§c' "+Converter.getStringByReference("isban.message")[1]);
                    }

                }
                return true;
            }
        }
        // Wrong arguments return false, so Bukkit sends the command's usage text.
        return false;
    }
}
