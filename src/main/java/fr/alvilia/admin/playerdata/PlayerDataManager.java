/*
 * Moves player records between storage and the in-memory Main#pdata map, choosing SQL or the YAML
 * file by PluginManager.isSqlUse on each call. The YAML file is read once, when the manager is
 * made, and kept in data; each save changes that copy and rewrites the whole file. In the file
 * each player sits under their UUID string, and reports are stored as "senderUUID/:/cause"
 * strings.
 */
package fr.alvilia.admin.playerdata;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.plugin.PluginManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads and saves Main#pdata: in the SQL table when sql is on, else in playerdata.yml in the
 * plugin's data folder, with the same columns.
 */
public class PlayerDataManager {
	private Main main = Main.INSTANCE;
	private File file = new File(main.getDataFolder(), "playerdata.yml");
	private YamlConfiguration data = YamlConfiguration.loadConfiguration(file);

	public void loadPlayerDatas() {
		if (PluginManager.isSqlUse) {
			List<PlayerData> datas = main.sql.createPlayerData();
			if (datas != null) {
				for (PlayerData pd : datas)
					main.pdata.put(pd.getPlayer(), pd);
			}
		} else {
			for (String uuid : data.getKeys(false))
				loadPlayerData(Bukkit.getOfflinePlayer(UUID.fromString(uuid)));
		}
	}

	// a player with nothing stored gets a fresh entry; one already loaded is kept
	public void loadPlayerData(OfflinePlayer player) {
		if (PluginManager.isSqlUse) {
			// Unlike the file branch, a record from SQL replaces one already in pdata.
			PlayerData pd = main.sql.createPlayerData(player);
			if (pd != null)
				main.pdata.put(player, pd);
		} else if (!main.pdata.containsKey(player)) {
			String path = player.getUniqueId().toString();
			PlayerData pd = new PlayerData();
			for (String report : data.getStringList(path + ".reports")) {
				// The limit of 2 splits only at the first "/:/", so a cause that contains the
				// marker stays whole.
				String[] parts = report.split("/:/", 2);
				pd.addReports(Bukkit.getOfflinePlayer(UUID.fromString(parts[0])), parts[1]);
			}
			// The one-argument setMute gives an end of Long.MAX_VALUE.
			pd.setMute(data.getBoolean(path + ".mute"));
			pd.setBan(data.getBoolean(path + ".ban"), data.getString(path + ".banReason", ""));
			pd.setPlayer(player);
			main.pdata.put(player, pd);
		}
	}

	public void savePlayerData(OfflinePlayer player) {
		if (PluginManager.isSqlUse) {
			main.sql.savePlayerData(player);
			return;
		}
		// The player must already be in pdata, because pd is read from there.
		PlayerData pd = main.pdata.get(player);
		String path = player.getUniqueId().toString();
		List<String> reports = new ArrayList<>();
		for (Reports r : pd.getReports())
			reports.add(r.getSender().getUniqueId() + "/:/" + r.getCause());
		data.set(path + ".reports", reports);
		// isMute checks the end time, so a mute whose end has passed is written as false.
		data.set(path + ".mute", pd.isMute());
		data.set(path + ".ban", pd.isBan());
		data.set(path + ".banReason", pd.getBanReason());
		try {
			data.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
