// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Fired before a chat line is broadcast; a cancelled line is not broadcast.
public class AsyncPlayerChatEvent extends PlayerEvent {
	public AsyncPlayerChatEvent(Player player) {
		super(player);
	}
}
