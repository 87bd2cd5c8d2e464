package fr.alvilia.admin.playerdata;

import org.bukkit.OfflinePlayer;

/**
 * One report on a player: who reported and why.
 */
public class Reports {
	private OfflinePlayer sender;
	private String cause;

	public Reports(OfflinePlayer sender, String cause) {
		this.sender = sender;
		this.cause = cause;
	}

	public OfflinePlayer getSender() {
		return sender;
	}

	public String getCause() {
		return cause;
	}
}
