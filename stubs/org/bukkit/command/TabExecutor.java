// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
