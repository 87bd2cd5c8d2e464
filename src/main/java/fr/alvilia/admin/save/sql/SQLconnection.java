package fr.alvilia.admin.save.sql;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.playerdata.PlayerData;
import fr.alvilia.admin.playerdata.Reports;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class SQLconnection {

	private String url, host, database, user, pass;
	private Main main = Main.INSTANCE;
	private Connection connection;

	/**
	 * Connection constructor
	 * 
	 * @param URL
	 *            jdbc url prefix, followed by host, "/" and database
	 * @param host
	 * @param database
	 * @param user
	 * @param pass
	 */

	public SQLconnection(String URL, String host, String database, String user, String pass) {
		this.url = URL;
		this.host = host;
		this.database = database;
		this.user = user;
		this.pass = pass;
	}

	/**
	 * Starting the connection
	 */

	public void connection() {
		if (!isConnected()) {
			try {
				// The full JDBC URL is the prefix, host, "/" and database name. If this fails,
				// connection stays null and isConnected() stays false.
				connection = DriverManager.getConnection(url + host + "/" + database, user, pass);
				System.out.println("connecte");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * closing the connection
	 */

	public void quit() {
		if (isConnected())
			try {
				connection.close();
				System.out.println("deconnecte");
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}

	/**
	 * return if the connection exist
	 */

	public boolean isConnected() {
		// Only tests that a connection object was stored; quit() never clears the field, so this
		// stays true after closing.
		return connection != null;
	}

	/**
	 * Creating an account in the db
	 * 
	 * @param player
	 */

	public void createAccount(Player player) {
		// Inserts only when no row has this UUID. hasAccount() also returns false on an SQL error,
		// so an error leads to an insert attempt.
		if (!hasAccount(player))
			try {
				PreparedStatement q = connection.prepareStatement("INSERT INTO " + main.tableName + "(" + main.C_UUID
						+ ", " + main.C_reports + "," + main.C_mute + "," + main.C_ban + ","
						+ main.C_banReason + ") VALUES (?,?,?,?,?)");
				q.setString(1, player.getUniqueId().toString());
				// An empty reports string is what the readers treat as "no reports".
				q.setString(2, "");
				q.setBoolean(3, false);
				q.setBoolean(4, false);
				q.setString(5, "no further reason");
				q.execute();
				q.close();
				// The cache entry is added only when a new account is created.
				Main.INSTANCE.pdata.put(player, new PlayerData());
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}

	/**
	 * return if player has an account
	 * 
	 * @param player
	 */

	public boolean hasAccount(Player player) {
		try {
			PreparedStatement q = connection.prepareStatement(
					"SELECT " + main.C_UUID + " FROM " + main.tableName + " WHERE " + main.C_UUID + " = ?");
			q.setString(1, player.getUniqueId().toString());
			ResultSet rs = q.executeQuery();
			boolean hasAccount = rs.next();
			q.close();
			return hasAccount;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reading all player data from the db, only while Main#pdata is empty
	 */

	public List<PlayerData> createPlayerData() {
		// Returns null when the cache is already filled or on an SQL error, so callers must handle
		// null.
		if (Main.INSTANCE.pdata.isEmpty()) {
			try {
				PreparedStatement q = connection.prepareStatement("SELECT * FROM " + main.tableName);
				ResultSet result = q.executeQuery();
				List<PlayerData> playerDatas = new ArrayList<PlayerData>();
				while (result.next()) {
					List<Reports> reports = new ArrayList<>();
					boolean isMute = false, isBan = false;
					UUID uuid = UUID.fromString(result.getString(main.C_UUID));
					String reasonBan = "";
					// Reports are stored as "sender/:/cause" entries joined by ";", e.g.
					// "a/:/spam;b/:/flood" gives two reports. Only a ";" followed by a sender UUID
					// and "/:/" starts an entry, so a cause may hold ";". Splitting "" yields [""],
					// hence the test on report[0].
					String[] report = result.getString(main.C_reports).split(";(?=[0-9a-f-]{36}/:/)");
					if (report.length > 0 && !report[0].equalsIgnoreCase(""))
						for (int i = 0; i < report.length; i++) {
							String sender = report[i].split("/:/", 2)[0];
							String cause = report[i].split("/:/", 2)[1];
							reports.add(new Reports(Bukkit.getOfflinePlayer(UUID.fromString(sender)), cause));
						}
					isMute = result.getBoolean(main.C_mute);
					isBan = result.getBoolean(main.C_ban);
					reasonBan = result.getString(main.C_banReason);
					PlayerData p = new PlayerData();
					for (Reports r : reports) {
						p.addReports(r.getSender(), r.getCause());
					}
					p.setMute(isMute);
					p.setBan(isBan, reasonBan);
					p.setPlayer(Bukkit.getOfflinePlayer(uuid));
					playerDatas.add(p);
				}
				q.close();
				return playerDatas;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reading one player's data from the db, if not already in Main#pdata
	 * 
	 * @param player
	 */

	public PlayerData createPlayerData(OfflinePlayer player) {
		// Returns null when the player is already cached or on an SQL error. The result is not
		// added to the cache here.
		if (!Main.INSTANCE.pdata.containsKey(player))
			try {
				PreparedStatement q = connection.prepareStatement(
						"SELECT * FROM " + main.tableName + " WHERE " + main.C_UUID + "=?");
				q.setString(1, player.getUniqueId().toString());
				ResultSet result = q.executeQuery();
				List<Reports> reports = new ArrayList<>();
				boolean isMute = false, isBan = false;
				String reasonBan = "";
				// With no matching row, the defaults are kept: not muted, not banned, empty
				// reason.
				while (result.next()) {
					String[] report = result.getString(main.C_reports).split(";(?=[0-9a-f-]{36}/:/)");
					if (report.length > 0 && !report[0].equalsIgnoreCase(""))
						for (int i = 0; i < report.length; i++) {
							String sender = report[i].split("/:/", 2)[0];
							String cause = report[i].split("/:/", 2)[1];
							reports.add(new Reports(Bukkit.getOfflinePlayer(UUID.fromString(sender)), cause));
						}
					isMute = result.getBoolean(main.C_mute);
					isBan = result.getBoolean(main.C_ban);
					reasonBan = result.getString(main.C_banReason);
				}
				PlayerData p = new PlayerData();
				for (Reports r : reports) {
					p.addReports(r.getSender(), r.getCause());
				}
				p.setMute(isMute);
				p.setBan(isBan, reasonBan);
				p.setPlayer(player);
				q.close();
				return p;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		return null;
	}

	/**
	 * saving data to the database;
	 * 
	 * @param player
	 */

	public void savePlayerData(OfflinePlayer player) {
		if (Main.INSTANCE.pdata.containsKey(player))
			try {
				PlayerData dataP = main.pdata.get(player);
				StringBuilder sb = new StringBuilder();
				for (Reports r : dataP.getReports()) {
					// This builds ";a/:/x;b/:/y", and substring(1) below drops the leading ";".
					sb.append(";" + r.getSender().getUniqueId() + "/:/" + r.getCause());
				}
				PreparedStatement q = connection
						.prepareStatement("UPDATE " + main.tableName + " SET " + main.C_reports + "=? , "
								+ main.C_mute + "=? , " + main.C_ban + "=? , " + main.C_banReason + "=? WHERE "
								+ main.C_UUID + "=?");
				if (dataP.getReports().size() > 0)
					q.setString(1, sb.toString().substring(1));
				else
					q.setString(1, "");
				q.setBoolean(2, dataP.isMute());
				q.setBoolean(3, dataP.isBan());
				q.setString(4, dataP.getBanReason());
				q.setString(5, player.getUniqueId().toString());
				// UPDATE changes only an existing row, so nothing is written for a player without
				// an account.
				q.executeUpdate();
				q.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}

}
