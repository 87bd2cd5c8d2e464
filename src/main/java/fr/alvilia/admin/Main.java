/*
 * Bootstraps the plugin when the server starts and saves player data when it stops. onEnable sets
 * the shared instance, reads the configuration, and loads the language file that the configuration
 * names. It then loads player data, registers commands and events, and prints status lines.
 * onDisable writes every entry of pdata back through the player data manager. Other classes reach
 * the shared maps and the SQL table and column names through INSTANCE.
 */
package fr.alvilia.admin;

import fr.alvilia.admin.item.ItemsManager;
import fr.alvilia.admin.lang.Converter;
import fr.alvilia.admin.lang.EnumLang;
import fr.alvilia.admin.lang.FileLoader;
import fr.alvilia.admin.playerdata.PlayerData;
import fr.alvilia.admin.playerdata.PlayerDataManager;
import fr.alvilia.admin.plugin.Loader;
import fr.alvilia.admin.plugin.PluginManager;
import fr.alvilia.admin.plugin.Reference;
import fr.alvilia.admin.save.sql.SQLconnection;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static Main INSTANCE;
    public static Map<Player, Inventory> lastInv = new HashMap<>();
    public SQLconnection sql;
    public PlayerDataManager pManager;
    public Map<OfflinePlayer, PlayerData> pdata = new HashMap<>();
    public FileLoader langFileLoader;
    public String tableName = "admin_players", C_UUID = "uuid", C_reports = "reports", C_mute = "mute", C_ban = "ban", C_banReason = "banReason";
    private Loader loader;

    // fait quand le serveur démarre
    @Override
    public void onEnable() {
        // Set first, because command classes copy Main.INSTANCE into a field when they are
        // constructed, so it must exist before any of them is built.
        INSTANCE=this;
        // The configuration must load before the language file, because loadLang reads
        // PluginManager.serverLang.
        PluginManager.loadConfig();
        langFileLoader= new FileLoader();
        langFileLoader.loadLang(EnumLang.byString(PluginManager.serverLang));
        pManager= new PlayerDataManager();
        pManager.loadPlayerDatas();
        loader= new Loader();
        loader.loadCommands();
        loader.loadEvents();
        ItemsManager.init();

        System.out.println(Converter.getStringByReference("enable.name")[1]);
        System.out.println("[admin]sql: " + PluginManager.isSqlUse);
        if(PluginManager.isSqlUse)
            System.out.println("[admin]sql: " + PluginManager.url);

        System.out.println(Reference.isLastVersion()?Converter.getStringByReference("version.upToDate.name")[1]:Converter.getStringByReference("version.new.name")[1]+Reference.latestVersion);
    }

    @Override
    public void onDisable() {
        System.out.println("[admin]plugin disable");
        // Saves by key, so only players present in pdata are written.
        for(OfflinePlayer p : pdata.keySet()){
            this.pManager.savePlayerData(p);
        }
    }

}
