package fr.alvilia.admin.events;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.commands.CmdVANISH;
import fr.alvilia.admin.lang.Converter;
import fr.alvilia.admin.playerdata.PlayerData;
import fr.alvilia.admin.plugin.PluginManager;
import fr.alvilia.admin.plugin.Reference;
import fr.alvilia.admin.save.Time;

import java.time.Instant;
import java.util.Date;
import java.util.UUID;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Applies the ban, vanish, freeze and mute state kept in main.pdata as players join, move, chat
 * and quit.
 */
public class EventPlayer implements Listener {

	// main to get all data and context of the plugin
	private Main main = Main.INSTANCE;

	// loading data for ban part
	@EventHandler
	public void onPlayerPreJoin(AsyncPlayerPreLoginEvent e) {
		// Runs off the main thread before the player is in a world, so only the UUID is known.
		UUID uuid = e.getUniqueId();
		OfflinePlayer p = Bukkit.getOfflinePlayer(uuid);
		// ban obstacle
		if (main.pdata.containsKey(p) && main.pdata.get(p).isBan()) {
			// Data is reloaded only when an entry already exists and is banned, and pd is read
			// after that reload.
			main.pManager.loadPlayerData(p);
			PlayerData pd = main.pdata.get(p);
			// if it's permanent ban
			if (!pd.isTempBan()) {
				e.setKickMessage("§c you are ban from the server \n  \n " + "§6------reason:------§f" + " \n  \n " + pd.getBanReason());
				e.setLoginResult(AsyncPlayerPreLoginEvent.Result.KICK_BANNED);
				// if it's temporary ban
			} else {
				long banEnd = pd.getTempBanEnd();
				// if the ban is over
				if (pd.isTempBanEnd(Time.getUtime())) {
					// An expired temporary ban is cleared and the login goes ahead.
					pd.removeTempBan();
				} else {
					Date d = Date.from(Instant.ofEpochSecond(banEnd));
					// banEnd is read as epoch seconds.
					e.setKickMessage("§cyou are ban from this server until: " + Time.getNow(d) + " \n " + " \n " + "§6------reason:------§f" + " \n " + " \n " + pd.getBanReason());
					e.setLoginResult(AsyncPlayerPreLoginEvent.Result.KICK_BANNED);
				}
			}
		}
	}

	// loading player data
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		// when player join he can load his data
		main.pManager.loadPlayerData(Bukkit.getOfflinePlayer(player.getUniqueId()));

		// if sql is useable creates the player if he isn't registered in the
		// database
		if (PluginManager.isSqlUse) {
			main.sql.createAccount(player);
		}
		// if the player has no vanish permission, hide the players in
		// vanish mode from him
		if (!player.hasPermission("admin.vanish")) {
			// Players who vanished earlier were hidden only from those online then, so each
			// newcomer hides them here.
			for (Player p : CmdVANISH.playerVanish) {
				player.hidePlayer(p);
			}
		}
		// if the player enter in game and if plugin is outdate warn player
		if (player.hasPermission("myAdmin.message")) {
			if (!Reference.isLastVersion()) {
				TextComponent text = new TextComponent("§c[myAdmin]§4" + Converter.getStringByReference("event.player.join.message")[1] + " §6" + Reference.latestVersion + " §4"
						+ Converter.getStringByReference("event.player.join.message")[2]);
				text.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/spigot-myadmin-for-minecraft-1-8.77093"));
				player.spigot().sendMessage(text);
			} else {
				player.sendMessage("§c[myAdmin]§2" + Converter.getStringByReference("event.player.join.message")[3] + "(version : " + Reference.latestVersion + ")");
			}
		}
	}

	@EventHandler
	// save player data when player is disconnect
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		CmdVANISH.playerVanish.remove(player);
		// Saved only when data was loaded for this player.
		if (main.pdata.containsKey(player)) {
			main.pManager.savePlayerData(player);
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (main.pdata.containsKey(p) && main.pdata.get(p).isFreeze()) {
			// Any move event, including head turns, sends the player back to the freeze location.
			p.teleport(main.pdata.get(p).getFreezeLoc());
		}
	}

	// when player speak in the chat
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// if the player is in mute, prohibbit him to talk
		if (main.pdata.containsKey(p)) {
			// Chat is blocked until the mute has ended; this runs on the async chat thread.
			if (!main.pdata.get(p).isMuteEnd()) {
				p.sendMessage("§c" + Converter.getStringByReference("event.player.talk.message")[1]);
				e.setCancelled(true);
			}
		}
	}
}
