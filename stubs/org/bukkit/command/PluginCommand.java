// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

// A command of plugin.yml, with its usage line and permission.
public class PluginCommand extends Command {
	private final String usage, permission;
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, String usage, String permission) {
		super(name);
		this.usage = usage;
		this.permission = permission;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		if (permission != null && !sender.hasPermission(permission)) {
			sender.sendMessage("§cI'm sorry, but you do not have permission to perform this command.");
		} else if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		return completer == null ? new ArrayList<String>() : completer.onTabComplete(sender, this, alias, args);
	}
}
