package fr.alvilia.admin.plugin;

import fr.alvilia.admin.Main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The installed version (plugin.yml's) and the latest one, the first line read once from the update URL.
 */
public class Reference {
	public static String version = Main.INSTANCE.getDescription().getVersion();
	public static String latestVersion = readLatestVersion();

	public static boolean isLastVersion() {
		return version.equals(latestVersion);
	}

	private static String readLatestVersion() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(PluginManager.updateUrl).openStream(), StandardCharsets.UTF_8))) {
			String line = in.readLine();
			if (line != null)
				return line.trim();
		} catch (Exception e) {
			// an empty or unreadable URL falls through
		}
		System.out.println("[admin]version: cannot read the update URL '" + PluginManager.updateUrl + "'");
		return version;
	}
}
