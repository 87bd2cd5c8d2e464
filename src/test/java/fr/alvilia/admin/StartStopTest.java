/*
 * Starts with sql off and an update URL that points at a local file, stops, and checks
 * playerdata.yml. It then starts a second server on the same folder to check that the data loads
 * back.
 */
package fr.alvilia.admin;

import static fr.alvilia.admin.FeaturesTest.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Start and stop with sql off: the enable lines, and player data kept in the data folder's file.
 */
class StartStopTest {
	@TempDir
	File plugins;

	@Test
	void stopSavesEveryPlayerAndANewStartLoadsThem() throws Exception {
		File latest = new File(plugins, "latest.txt");
		Files.write(latest.toPath(), "1.0\n".getBytes());
		// The file holds 1.0, so the version check reports the plugin as up to date.
		String[] config = { "update-url: ''", "update-url: '" + latest.toURI() + "'" };
		Console console = new Console(plugins, config);
		assertHas(console.start(), "[admin]plugin enable\n[admin]sql: false\n[admin]the plugin is up to date\n");
		// An operator's join shows the same check, with the version.
		assertHas(console.run("op Steve", "join Steve"), "]the plugin is up to date (version : 1.0)");
		console.run("join Bob", "join Cat", "Bob: /report Cat spam", "Steve: /gban Bob cheat");
		assertHas(console.stop(), "[admin]plugin disable");
		YamlConfiguration data = YamlConfiguration.loadConfiguration(new File(console.folder, "playerdata.yml"));
		String bob = Bukkit.getOfflinePlayer("Bob").getUniqueId().toString();
		// Cat's reports are stored under Cat's UUID, each as the reporter's UUID, "/:/" and the
		// cause.
		assertEquals(Arrays.asList(bob + "/:/spam "), data.getStringList(Bukkit.getOfflinePlayer("Cat").getUniqueId() + ".reports"));

		Console again = new Console(plugins, config);
		again.start();
		// The ban saved at stop keeps Bob out of the new server.
		assertHas(again.run("join Bob"), "Bob cannot join:", "cheat");
		assertHas(again.run("op Steve", "join Steve", "join Cat", "Steve: /report @check Cat"), "slot 9: BOOK \"report by Bob\" [for: spam ]");
	}
}
