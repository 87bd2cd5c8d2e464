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
		url = config.getString("sql.url") + config.getString("sql.host") + "/" + config.getString("sql.database");
		if (isSqlUse) {
			main.sql = new SQLconnection(config.getString("sql.url"), config.getString("sql.host"),
					config.getString("sql.database"), config.getString("sql.user"), config.getString("sql.password"));
			main.sql.connection();
		}
	}
}
