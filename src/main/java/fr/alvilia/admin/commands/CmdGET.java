/*
 * Gives a player registered items by name and offers tab completion over the same names. Both
 * paths read GameRegistry.list() and compare each item's name with its first two characters
 * dropped.
 */
package fr.alvilia.admin.commands;

import fr.alvilia.admin.item.GameRegistry;
import fr.alvilia.admin.item.Items;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CmdGET implements TabExecutor{

    // give one item
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders get no reply.
        if(sender instanceof Player){
            Player player= (Player)sender;
            if(args.length==1){
                String arg= args[0];
                // Every item whose trimmed name matches, ignoring case, is added, so two items
                // with the same trimmed name are both given.
                for(Items item : GameRegistry.list()){
                    if (arg.equalsIgnoreCase(item.getName().substring(2))) {
                        player.getInventory().addItem(item.getItemStack());
                    }
                }
            }
            else{
                // Any argument count other than one lists the items instead, and clicking a line
                // runs /get for that item.
                TextComponent syntax = new TextComponent("§c[error syntaxe] commande: /get <item>:");
                player.spigot().sendMessage(syntax);
                for(Items item : GameRegistry.list()){
                    TextComponent line= new TextComponent("         §6-"+item.getName().substring(2));
                    line.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponent[]{new TextComponent("§6click to get the item")}));
                    line.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/get "+item.getName().substring(2)));
                    player.spigot().sendMessage(line);
                }

            }
        }
        // Always false, so Bukkit also sends the command's usage text after each use.
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> matches = new ArrayList<>();
        if (args.length == 1) {
            for (Items item : GameRegistry.list()) {
                String s = item.getName();
                // Prefix match ignoring case; an empty first argument matches every item.
                if (s.substring(2).toLowerCase().startsWith(args[0].toLowerCase())) {
                    matches.add(s.substring(2));
                }
            }
        }
        return matches;
    }


}
