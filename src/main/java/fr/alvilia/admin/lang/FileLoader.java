/*
 * Reads one language resource from the jar into a key-to-parts map that Converter queries. A later
 * load adds to the same map and replaces only the keys it repeats.
 */
package fr.alvilia.admin.lang;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a language file shipped in the jar: one entry a line, "key|text 1|text 2|...".
 */
public class FileLoader {
	private Map<String, String[]> entries = new HashMap<>();

	public void loadLang(EnumLang lang) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				FileLoader.class.getClassLoader().getResourceAsStream(lang.getFile()), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				// A line without '|' is skipped, and a repeated key keeps its last line. The limit
				// -1 keeps trailing empty parts, so "k|a|" gives ["k", "a", ""].
				if (line.contains("|"))
					entries.put(line.substring(0, line.indexOf('|')), line.split("\\|", -1));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String[] getEntry(String key) {
		return entries.get(key);
	}
}
