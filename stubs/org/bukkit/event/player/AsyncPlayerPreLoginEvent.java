// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit.event.player;

import java.util.UUID;

import org.bukkit.event.Event;

public class AsyncPlayerPreLoginEvent extends Event {
	private final UUID id;
	private Result result = Result.ALLOWED;
	private String kickMessage = "";

	public AsyncPlayerPreLoginEvent(UUID id) {
		this.id = id;
	}

	public UUID getUniqueId() {
		return id;
	}

	public Result getLoginResult() {
		return result;
	}

	public void setLoginResult(Result result) {
		this.result = result;
	}

	public String getKickMessage() {
		return kickMessage;
	}

	public void setKickMessage(String message) {
		kickMessage = message;
	}

	public enum Result {
		ALLOWED, KICK_BANNED
	}
}
