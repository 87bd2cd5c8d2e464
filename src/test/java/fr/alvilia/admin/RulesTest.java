/*
 * Checks the rules behind the features, each server test in its own temporary plugins folder. It
 * covers four rules: every language key read in the sources exists with enough parts, temp ban
 * units convert to seconds, the reports menu has its layout, and PlayerData's time checks hold.
 */
package fr.alvilia.admin;

import static fr.alvilia.admin.FeaturesTest.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.alvilia.admin.playerdata.PlayerData;
import fr.alvilia.admin.save.Time;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the features rest on.
 */
class RulesTest {
	@TempDir
	File plugins;

	@Test
	void everyKeyTheCodeReadsIsInTheEnglishFile() throws Exception {
		Map<String, String[]> lang = new HashMap<>();
		// The key is the text before the first '|'. The limit -1 keeps empty trailing parts, so
		// the part count matches what FileLoader stores.
		for (String line : Files.readAllLines(Paths.get("src/main/resources/lang/en.lang"), StandardCharsets.UTF_8))
			lang.put(line.split("\\|")[0], line.split("\\|", -1));
		List<Path> sources;
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			sources = files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
		}
		// This matches getStringByReference("key")[n] with an optional .split("/")[m]. For
		// getStringByReference("a")[2].split("/")[1], the entry needs more than 2 parts, and its
		// part 2 needs at least two slash pieces. Only one-digit indices match.
		Pattern read = Pattern.compile("getStringByReference\\(\"([^\"]+)\"\\)\\[(\\d)\\](\\.split\\(\"/\"\\)\\[(\\d)\\])?");
		// A "§f" followed by a lower-case dotted name marks an item whose name key is
		// item.<name>.name.
		Pattern item = Pattern.compile("\"§f\",\\s*\"([a-z.]+)\"");
		int found = 0;
		for (Path source : sources) {
			String code = new String(Files.readAllBytes(source), StandardCharsets.UTF_8);
			for (Matcher m = read.matcher(code); m.find(); found++) {
				String[] entry = lang.get(m.group(1));
				assertNotNull(entry, m.group(1));
				assertTrue(entry.length > Integer.parseInt(m.group(2)), m.group());
				if (m.group(4) != null)
					assertTrue(entry[Integer.parseInt(m.group(2))].split("/").length > Integer.parseInt(m.group(4)), m.group());
			}
			for (Matcher m = item.matcher(code); m.find(); found++)
				assertTrue(lang.containsKey("item." + m.group(1) + ".name") && lang.get("item." + m.group(1) + ".name").length > 1, m.group(1));
		}
		// This guards against the patterns matching nothing, which would let every check pass.
		assertTrue(found > 100);
	}

	@Test
	void tempBanUnitsCountInSeconds() throws Exception {
		Console console = new Console(plugins);
		console.start();
		console.run("join Ann");
		// Each pair is a length and its seconds: m is 60, h is 3600, d is 86400, M is 30 days, and
		// no unit means seconds; so 3M gives 3 × 2592000 = 7776000.
		String[] units = { "3s", "3", "3m", "180", "3h", "10800", "3d", "259200", "3M", "7776000" };
		for (int i = 0; i < units.length; i += 2) {
			console.run("join Ann", "/gtempban " + units[i] + " Ann grief");
			PlayerData ann = FeaturesTest.data("Ann");
			// One second of tolerance covers the clock ticking between the command and this check.
			assertEquals(Time.getUtime() + Long.parseLong(units[i + 1]), ann.getTempBanEnd(), 1, units[i]);
			// Lifting the ban in memory lets Ann join again for the next unit.
			ann.removeTempBan();
		}
		console.run("join Ann", "/gtempban 3y Ann grief");
		assertFalse(FeaturesTest.data("Ann").isBan());
	}

	@Test
	void reportsMenuShowsSevenBooksThenTheOverflowBook() throws Exception {
		Console console = new Console(plugins);
		console.start();
		console.run("op Steve", "join Steve", "join Ann");
		for (int i = 0; i < 9; i++)
			console.run("Steve: /report Ann spam" + i);
		String menu = console.run("Steve: /report @check Ann");
		// Seven books fill slots 9 to 15, slot 16 stays empty and slot 17 counts the two left
		// over; all nine reports stay stored.
		assertHas(menu, "slot 9: BOOK \"report by Steve\" [for: spam0 ]", "slot 15: BOOK \"report by Steve\" [for: spam6 ]",
				"slot 17: BOOK \"other reports\" [count: 2]");
		assertFalse(menu.contains("slot 16:"));
		assertEquals(9, FeaturesTest.data("Ann").getReports().size());
	}

	@Test
	void tempBanAndMuteEnd() {
		PlayerData pd = new PlayerData();
		pd.tempBan(100, "grief");
		assertTrue(pd.isBan() && pd.isTempBan());
		assertFalse(pd.isTempBanEnd(99));
		assertTrue(pd.isTempBanEnd(100));
		pd.removeTempBan();
		assertFalse(pd.isBan() || pd.isTempBan());

		pd.setMute(true, Time.getUtime() + 60);
		assertTrue(pd.isMute() && !pd.isMuteEnd());
		pd.setMute(true, Time.getUtime() - 1);
		assertTrue(!pd.isMute() && pd.isMuteEnd());
		pd.setMute(true);
		assertTrue(pd.isMute());
		pd.setMute(false);
		assertTrue(pd.isMuteEnd());
	}
}
