/*
 * Reads config.yml into static fields that the rest of the plugin reads, and opens the SQL
 * connection when sql.use is true. It has to run before anything reads those fields.
 */
package fr.alvilia.admin.plugin;

import fr.alvilia.admin.Main;
import fr.alvilia.admin.save.sql.SQLconnection;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The settings of config.yml, saved to the plugin's data folder on first start.
 */
public class PluginManager {
	public static String serverLang, serverTag, kickMessage, url, updateUrl;
	public static boolean isSqlUse;

	public static void loadConfig() {
		Main main = Main.INSTANCE;
		main.saveDefaultConfig();
		YamlConfiguration config = main.getConfig();
		serverLang = config.getString("language");
		serverTag = config.getString("server-tag");
		kickMessage = config.getString("kick-message");
		updateUrl = config.getString("update-url");
		isSqlUse = config.getBoolean("sql.use");
		String prefix = config.getString("sql.url"), host = config.getString("sql.host"), database = config.getString("sql.database");
		url = prefix + host + "/" + database;
		if (isSqlUse) {
			main.sql = new SQLconnection(prefix, host, database, config.getString("sql.user"), config.getString("sql.password"));
			main.sql.connection();
		}
	}
}
