/*
 * Wires the plugin to the server at start. Each command name of plugin.yml gets its executor, plus
 * a tab completer when the executor offers one, and then the listener objects are registered with
 * the server's plugin manager. These calls alone fix which object handles each command and event.
 */
package fr.alvilia.admin.plugin;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.commands.CmdBAN;
import fr.alvilia.admin.commands.CmdGET;
import fr.alvilia.admin.commands.CmdGM;
import fr.alvilia.admin.commands.CmdMUTE;
import fr.alvilia.admin.commands.CmdMyADMIN;
import fr.alvilia.admin.commands.CmdREPORT;
import fr.alvilia.admin.commands.CmdSPOTTER;
import fr.alvilia.admin.commands.CmdTEMPBAN;
import fr.alvilia.admin.commands.CmdTOP;
import fr.alvilia.admin.commands.CmdVANISH;
import fr.alvilia.admin.events.EventInvenotryWand;
import fr.alvilia.admin.events.EventPlayer;
import fr.alvilia.admin.events.ItemsEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabExecutor;

/**
 * Joins the commands of plugin.yml to their executors and registers the listeners.
 */
public class Loader {
	private Main main = Main.INSTANCE;

	public void loadCommands() {
		CmdBAN ban = new CmdBAN();
		// One CmdBAN object is the executor of both gban and gunban.
		setCommand("gban", ban);
		setCommand("gunban", ban);
		setCommand("gtempban", new CmdTEMPBAN());
		setCommand("mute", new CmdMUTE());
		setCommand("get", new CmdGET());
		setCommand("gm", new CmdGM());
		setCommand("report", new CmdREPORT());
		setCommand("spotter", new CmdSPOTTER());
		setCommand("vanish", new CmdVANISH());
		setCommand("top", new CmdTOP());
		setCommand("admin", new CmdMyADMIN());
	}

	private void setCommand(String name, CommandExecutor executor) {
		// The name must be declared in plugin.yml for getCommand to find it.
		PluginCommand command = main.getCommand(name);
		command.setExecutor(executor);
		if (executor instanceof TabExecutor)
			command.setTabCompleter((TabExecutor) executor);
	}

	// Only events.EventInvenotryWand handles the wand menu: the older eventse copy would act twice on each click.
	public void loadEvents() {
		Bukkit.getPluginManager().registerEvents(new EventPlayer(), main);
		Bukkit.getPluginManager().registerEvents(new EventInvenotryWand(), main);
		Bukkit.getPluginManager().registerEvents(new ItemsEvent(), main);
		// These are new objects, not the executors made in loadCommands, so the report and spotter
		// listeners are separate instances from their command handlers.
		Bukkit.getPluginManager().registerEvents(new CmdREPORT(), main);
		Bukkit.getPluginManager().registerEvents(new CmdSPOTTER(), main);
	}
}
