/*
 * Shows a player a clickable help list of the plugin's commands when they run it without
 * arguments. Each entry is a chat component whose hover text comes from element 1 of a language
 * string. Clicking an entry fills the chat box with the command, so the player can edit it before
 * sending. The header line opens the plugin's web page on click.
 */
package fr.alvilia.admin.commands;

import fr.alvilia.admin.lang.Converter;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdMyADMIN implements CommandExecutor {


    // commande list drop by myADMIN
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders, and calls with any arguments, skip the list.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (args.length == 0) {
                TextComponent base = new TextComponent("§6---------------[myAdmin]---------------");
                // Only the header opens a page; the entries below suggest commands instead.
                base.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/myadmin.77093/"));
                base.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponent[]{new TextComponent("§6" + Converter.getStringByReference("openwebsite.hover")[1])}));
                TextComponent m1 = new TextComponent("     §c-/get <itemName>");
                // SUGGEST_COMMAND only places "/get " in the chat box; unlike RUN_COMMAND, nothing
                // is sent until the player presses enter, so the item name can be typed first.
                m1.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/get "));
                m1.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponent[]{new TextComponent("§6" + Converter.getStringByReference("suggestcommands.hover")[1])}));
                TextComponent m2 = new TextComponent("     §c-/gm <survival/creative/spectator/adventure>");
                // Suggests a complete example command, which the player can edit or send as it is.
                m2.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/gm creative"));
                m2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponent[]{new TextComponent("§6" + Converter.getStringByReference("suggestcommands.hover")[1])}));
                // The square brackets mark check as optional in the shown syntax.
                TextComponent m3 = new TextComponent("     §c-/report [check]<player> <reason>");
                m3.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/report check"));
                m3.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponent[]{new TextComponent("§6" + Converter.getStringByReference("suggestcommands.hover")[1])}));

                TextComponent m4 =new TextComponent("     §c-/spotter <on/off>");
                m4.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/spotter on"));
                m4.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new TextComponent[]{new TextComponent("§6"+Converter.getStringByReference("suggestcommands.hover")[1])}));

                TextComponent m5 =new TextComponent("     §c-/vanish <on/off>");
                m5.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/vanish on"));
                m5.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new TextComponent[]{new TextComponent("§6"+Converter.getStringByReference("suggestcommands.hover")[1])}));

                TextComponent m6 =new TextComponent("     §c-/top [player]");
                m6.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/top"));
                m6.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new TextComponent[]{new TextComponent("§6"+Converter.getStringByReference("suggestcommands.hover")[1])}));

                TextComponent m7 =new TextComponent("     §c-/ban <player> <reason>");
                // The ban and unban entries suggest only the bare command word with no trailing
                // space, so the player must add a space before the name.
                m7.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/ban"));
                m7.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new TextComponent[]{new TextComponent("§6"+Converter.getStringByReference("suggestcommands.hover")[1])}));

                TextComponent m8 =new TextComponent("     §c-/unban <payer>");
                m8.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/unban"));
                m8.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new TextComponent[]{new TextComponent("§6"+Converter.getStringByReference("suggestcommands.hover")[1])}));


                // Sent in order: the header, a plain title line, the eight entries, then a closing
                // rule. spigot().sendMessage keeps each component's click and hover events, while
                // plain strings go through sendMessage.
                player.spigot().sendMessage(base);
                player.sendMessage("§6commands:");
                player.spigot().sendMessage(m1);
                player.spigot().sendMessage(m2);
                player.spigot().sendMessage(m3);
                player.spigot().sendMessage(m4);
                player.spigot().sendMessage(m5);
                player.spigot().sendMessage(m6);
                player.spigot().sendMessage(m7);
                player.spigot().sendMessage(m8);
                player.sendMessage("§6--------------------------------------");
                // True tells Bukkit the command succeeded, so no usage text follows the list.
                return true;
            }


        }
        // Returning false makes Bukkit send the usage text when no list was sent.
        return false;
    }
}
