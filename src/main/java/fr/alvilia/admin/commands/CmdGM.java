/*
 * Changes game modes through /gm and completes its arguments. A player may name only a mode to
 * change their own mode, or name a mode and an online player. The console must give both. Every
 * path maps the mode text to a GameMode through the same chain of comparisons and reports back
 * through language strings.
 */
package fr.alvilia.admin.commands;

import fr.alvilia.admin.lang.Converter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CmdGM implements TabExecutor {

    // behavior: /gm <gamemode> [player]
    // mean: change your gamemode or the gamemode of the given player
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // These are the accepted names, all in lower case; onCommand and onTabComplete each build
        // the same list.
        List<String> modes = Arrays.asList("survival", "creative", "adventure", "spectator");
        if (sender instanceof Player) {
            Player p = (Player) sender;

            if (args.length == 1) {


                // contains is case-sensitive here, so "/gm Creative" does nothing, while the
                // two-argument form accepts it.
                if (modes.contains(args[0])) {
                    // Anything other than survival, creative or spectator falls to ADVENTURE; the
                    // list check above means only "adventure" can reach it.
                    p.setGameMode(args[0].equalsIgnoreCase("survival") ? GameMode.SURVIVAL :
                            args[0].equalsIgnoreCase("creative") ? GameMode.CREATIVE :
                                    args[0].equalsIgnoreCase("spectator") ? GameMode.SPECTATOR : GameMode.ADVENTURE);
                }
            } else if (args.length == 2) {
                // The two-argument form takes the mode name in any case.
                Player cible = Bukkit.getPlayer(args[1]);
                // An unknown mode, or an unknown or offline name (null here), ends the command
                // without a message.
                if(cible==null || !modes.contains(args[0].toLowerCase()))
                    return false;
                if(cible.isOnline()) {
                    cible.setGameMode(args[0].equalsIgnoreCase("survival") ? GameMode.SURVIVAL :
                            args[0].equalsIgnoreCase("creative") ? GameMode.CREATIVE :

                                    args[0].equalsIgnoreCase("spectator") ? GameMode.SPECTATOR : GameMode.ADVENTURE);
                    // args[0] is echoed as typed, so the message keeps the sender's casing.
                    p.sendMessage("§2gamemode of : '§6"+cible.getName()+"§2' "+ Converter.getStringByReference("gamemode.updated.message")[1]+"'§6"+args[0]+"§2'");
                }else{
                    p.sendMessage("§6"+cible.getName()+" §c"+Converter.getStringByReference("player.isdisconnected.message")[1]);
                }
            }

        }else{
            // The console has no game mode of its own, so only the two-argument form is handled;
            // other argument counts do nothing.
            if(args.length==2) {
                Player cible = Bukkit.getPlayer(args[1]);
                if(cible==null || !modes.contains(args[0].toLowerCase()))
                    return false;
                if(cible.isOnline()) {
                    cible.setGameMode(args[0].equalsIgnoreCase("survival") ? GameMode.SURVIVAL :
                            args[0].equalsIgnoreCase("creative") ? GameMode.CREATIVE :
                                    args[0].equalsIgnoreCase("spectator") ? GameMode.SPECTATOR : GameMode.ADVENTURE);
                    sender.sendMessage("§2gamemode of : '§6"+cible.getName()+"§2' "+Converter.getStringByReference("gamemode.updated.message")[1]+" '§6"+args[0]+"§2'");
                }else{
                    sender.sendMessage("§6"+cible.getName()+" §c"+Converter.getStringByReference("player.isdisconnected.message")[1]);
                }
            }
        }

        // Reaching here returns false, so Bukkit also sends the usage text.
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        final List<String> matches = new ArrayList<String>();

        List<String> modes = Arrays.asList("survival", "creative", "adventure", "spectator");
        if (args.length == 1) {

            for (final String s : modes) {
                if (s.toLowerCase().startsWith(args[0].toLowerCase())) {
                    matches.add(s);
                }
            }
        }else if (args.length==2){
            // The second argument offers every online name, without filtering by what has been
            // typed.
            for(Player player: Bukkit.getServer().getOnlinePlayers()){
                matches.add(player.getName());
            }
        }

        return matches;
    }
}
