/*
 * Holds one player's moderation state in memory for the managers and commands. A temp ban goes
 * through setBan, so it also sets the plain ban flag and its reason, and removeTempBan clears
 * both. A mute is a flag plus an end time that isMute compares with the clock on every read, so a
 * mute lapses without any call.
 */
package fr.alvilia.admin.playerdata;

import fr.alvilia.admin.save.Time;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;

/**
 * What the plugin keeps on one player: ban, temp ban, mute, freeze and reports. Times are in epoch
 * seconds.
 */
public class PlayerData {
	private OfflinePlayer player;
	private boolean ban, tempBan, mute, freeze;
	private String banReason = "";
	private long tempBanEnd, muteEnd;
	private Location freezeLoc;
	private List<Reports> reports = new ArrayList<>();

	public OfflinePlayer getPlayer() {
		return player;
	}

	public void setPlayer(OfflinePlayer player) {
		this.player = player;
	}

	public boolean isBan() {
		return ban;
	}

	public String getBanReason() {
		return banReason;
	}

	public void setBan(boolean ban, String reason) {
		this.ban = ban;
		this.banReason = reason;
	}

	public void tempBan(long end, String reason) {
		setBan(true, reason);
		tempBan = true;
		tempBanEnd = end;
	}

	public boolean isTempBan() {
		return tempBan;
	}

	public long getTempBanEnd() {
		return tempBanEnd;
	}

	/**
	 * The end second itself counts as over: with an end of 100, a call with 99 gives false and a
	 * call with 100 gives true.
	 */
	public boolean isTempBanEnd(long now) {
		return now >= tempBanEnd;
	}

	public void removeTempBan() {
		tempBan = false;
		setBan(false, "");
	}

	// muted until unmuted
	public void setMute(boolean mute) {
		// Long.MAX_VALUE as the end keeps the clock test in isMute true for any real time.
		setMute(mute, Long.MAX_VALUE);
	}

	public void setMute(boolean mute, long end) {
		this.mute = mute;
		this.muteEnd = end;
	}

	// a mute whose end has passed is over
	public boolean isMute() {
		return mute && Time.getUtime() < muteEnd;
	}

	public boolean isMuteEnd() {
		return !isMute();
	}

	public boolean isFreeze() {
		return freeze;
	}

	public Location getFreezeLoc() {
		return freezeLoc;
	}

	public void setFreeze(boolean freeze, Location loc) {
		this.freeze = freeze;
		this.freezeLoc = loc;
	}

	public List<Reports> getReports() {
		return reports;
	}

	public void addReports(OfflinePlayer sender, String cause) {
		reports.add(new Reports(sender, cause));
	}

	/**
	 * This takes a list position, so later reports move down by one. A position outside the list
	 * throws IndexOutOfBoundsException.
	 */
	public void removeReports(int index) {
		reports.remove(index);
	}
}
