/*
 * Drives the plugin end to end through console lines and checks the printed output and Main#pdata.
 * All tests share one server, started in @BeforeAll with an edited config, so state left by one
 * test is still there for the next. Output lines read as "[player] message", and clickable text
 * shows as {click ACTION value}.
 */
package fr.alvilia.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.alvilia.admin.playerdata.PlayerData;

import java.io.File;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test for each feature, typed at the console, on one server where Steve is an operator; each test has its own players.
 */
class FeaturesTest {
	@TempDir
	static File plugins;
	static Console console;

	@BeforeAll
	static void start() throws Exception {
		// The language xx is unknown, so EnumLang.byString falls back to English. The kick message
		// edit shows up as "Bye from the config" when the reports menu kicks a player.
		console = new Console(plugins, "language: en", "language: xx", "&cYou were kicked by an administrator", "&cBye from the config");
		console.start();
		console.run("op Steve", "join Steve");
	}

	/**
	 * Reads the record straight from the plugin's map; it gives null for a player who was never
	 * loaded.
	 */
	static PlayerData data(String name) {
		return Main.INSTANCE.pdata.get(Bukkit.getOfflinePlayer(name));
	}

	/**
	 * Each text must appear somewhere in the output, and a failure message prints the whole
	 * output.
	 */
	static void assertHas(String output, String... texts) {
		for (String text : texts)
			assertTrue(output.contains(text), "no '" + text + "' in:\n" + output);
	}

	@Test
	void helpListIsClickable() {
		assertHas(console.run("Steve: /admin"), "[Steve] commands:",
				"[Steve]      -/gm <survival/creative/spectator/adventure> {click SUGGEST_COMMAND /gm creative}",
				"[Steve]      -/unban <payer> {click SUGGEST_COMMAND /unban}");
	}

	@Test
	void getGivesTheWandOrListsTheItems() {
		assertHas(console.run("Steve: /get"), "[Steve]          -wand {click RUN_COMMAND /get wand}");
		// The item name is matched without regard to case, so WAND gives the wand.
		console.run("op Gina", "join Gina", "Gina: /get WAND");
		assertHas(Bukkit.getPlayer("Gina").getItemInHand().toString(), "WOOD_HOE", "name=§2wand");
		assertHas(console.run("tab Gina /get w"), "[Gina] completions: [wand]");
	}

	@Test
	void gmSetsOwnOrAnotherPlayersMode() {
		console.run("join Gus");
		assertHas(console.run("Steve: /gm creative"), "[Steve] game mode CREATIVE");
		assertHas(console.run("Steve: /gm spectator Gus"), "[Gus] game mode SPECTATOR", "[Steve] gamemode of : 'Gus' set to 'spectator'");
		// From the console, naming a player changes that player's mode; without a player, nothing
		// is printed.
		assertHas(console.run("/gm survival Gus"), "[Gus] game mode SURVIVAL");
		assertFalse(console.run("/gm creative").contains("game mode"));
		// Tab completion filters the modes by the typed start, and after a mode it offers online
		// player names.
		assertHas(console.run("tab Steve /gm s"), "[Steve] completions: [survival, spectator]");
		assertHas(console.run("tab Steve /gm creative "), "Gus", "Steve");
		assertHas(console.run("Gus: /gm creative"), "[Gus] I'm sorry, but you do not have permission");
	}

	@Test
	void reportStoresTheCauseAndOffersSelfReports() {
		console.run("join Rita", "join Rob");
		// The cause is each argument followed by a space, which is why "spam chat " has a trailing
		// space.
		assertHas(console.run("Rita: /report Rob spam chat"), "[Rita] you reported 'Rob' for 'spam chat '",
				"[Rob] you were reported by 'Rita' for  'spam chat '");
		assertEquals("spam chat ", data("Rob").getReports().get(0).getCause());
		assertEquals("Rita", data("Rob").getReports().get(0).getSender().getName());
		// "Ro" resolves to Rob through the shortest-prefix lookup in Bukkit.getPlayer.
		assertHas(console.run("Rita: /report Ro flood"), "[Rita] you reported 'Rob' for 'flood '");
		assertEquals("flood ", data("Rob").getReports().get(1).getCause());
		// Reporting oneself only asks for confirmation, with a button that runs /report me;
		// nothing is stored until that runs.
		assertHas(console.run("Rita: /report Rita lost item"), "yourself", "yes {click RUN_COMMAND /report me lost item }");
		assertTrue(data("Rita").getReports().isEmpty());
		assertHas(console.run("Rita: /report me lost item "), "[Rita] your report was sent to the staff: ' lost item '");
		assertEquals("lost item ", data("Rita").getReports().get(0).getCause());
	}

	@Test
	void reportsMenuRemovesKicksAndBans() {
		console.run("join Mia", "join Max", "Mia: /report Max one", "Mia: /report Max two");
		// The first report sits in slot 9, so slot 10 shows the second one, "two".
		assertHas(console.run("Steve: /report @check Max"), "[Steve] opens \"reports of Max\"",
				"slot 10: BOOK \"report by Mia\" [for: two ]", "slot 30: INK_SACK \"kick player\"");
		// Slot 10 opens a confirm menu for list position 1. In that menu slot 6 goes back and slot
		// 2 removes the report, leaving only "one ".
		assertHas(console.run("click Steve 10"), "[Steve] opens \"remove report 1, for:Max\"");
		assertHas(console.run("click Steve 6"), "[Steve] opens \"reports of Max\"");
		assertEquals(2, data("Max").getReports().size());
		console.run("click Steve 10", "click Steve 2");
		assertEquals(1, data("Max").getReports().size());
		assertEquals("one ", data("Max").getReports().get(0).getCause());
		assertHas(console.run("click Steve 31"), "[Steve] opens \"reports of Max\"");
		// Slot 30 kicks with the config's kick message, while slot 32 bans with its own reason.
		assertHas(console.run("click Steve 30"), "[Max] kicked: Bye from the config");
		console.run("join Max", "Steve: /report @check Max");
		assertHas(console.run("click Steve 32"), "[Max] kicked: ban from the server");
		assertTrue(data("Max").isBan());
	}

	@Test
	void spotterBlocksPickups() {
		console.run("op Sam", "join Sam");
		// While spotter is on, the player cannot pick up items, and tab completion offers only
		// off.
		assertHas(console.run("Sam: /spotter on", "pickup Sam stone"), "[Sam] cannot pick up stone");
		assertHas(console.run("tab Sam /spotter "), "[Sam] completions: [off]");
		assertHas(console.run("Sam: /spotter off", "pickup Sam stone"), "[Sam] picks up stone");
	}

	@Test
	void vanishHidesFromPlayersWithoutThePermission() {
		console.run("op Vic", "join Vic", "join Val");
		// Steve, an operator, still sees Vic. Players who join while vanish is on, such as Vera,
		// have Vic hidden at join.
		String out = console.run("Vic: /vanish on");
		assertHas(out, "[Val] hides Vic", "[Vic] your vanish mode is on.");
		assertFalse(out.contains("[Steve] hides Vic"));
		assertHas(console.run("join Vera"), "[Vera] hides Vic");
		assertHas(console.run("Vic: /vanish off"), "[Val] shows Vic", "[Vera] shows Vic");
		assertFalse(console.run("join Vince").contains("hides"));
	}

	@Test
	void topGoesUpToTheFirstFreeSpot() {
		console.run("join Tom", "move Tom 3 20 4");
		// The target keeps x and z and goes up to y 64, the first free spot in this test world,
		// whether it starts at y 20 or y 40.
		assertHas(console.run("Steve: /top Tom"), "[Tom] teleported to 3.0 64.0 4.0");
		console.run("move Steve 1 40 1");
		assertHas(console.run("Steve: /top"), "[Steve] teleported to 1.0 64.0 1.0");
	}

	@Test
	void banRefusesLoginUntilUnban() {
		console.run("join Ben");
		// The broadcast shows the reason with its trailing space, while the kick shows it without.
		assertHas(console.run("Steve: /gban Ben grief spam"), "[broadcast] [server] ' Ben' was banned by ' Steve for 'grief spam '",
				"[Ben] kicked: grief spam");
		assertHas(console.run("join Ben"), "Ben cannot join:", "grief spam");
		// Both /unban and /gunban run from the console here; the second finds Ben no longer banned
		// and says so.
		assertHas(console.run("/unban Ben"), "[broadcast] [server] 'Ben' was unbanned by ' CONSOLE '");
		assertHas(console.run("join Ben"), "Ben joined the game");
		assertHas(console.run("/gunban Ben"), "'Ben' is not banned");
	}

	@Test
	void tempBanRefusesLoginUntilItsEnd() throws Exception {
		console.run("join Tia");
		assertHas(console.run("Steve: /gtempban 2s Tia grief"), "' for grief  ; until ", "[Tia] kicked: grief");
		assertHas(console.run("join Tia"), "Tia cannot join: you are ban from this server until: ");
		// 2100 ms passes the 2 s end, and the next join clears the ban.
		Thread.sleep(2100);
		assertHas(console.run("join Tia"), "Tia joined the game");
		assertFalse(data("Tia").isBan());
	}

	@Test
	void muteBlocksChatAndTheSameCommandUnmutes() {
		console.run("join Mo");
		assertHas(console.run("Steve: /mute 10m Mo flood"), "[broadcast] Mo is muted for 'flood ' until ");
		String out = console.run("Mo: hello");
		assertHas(out, "[Mo] you are muted, you cannot talk");
		assertFalse(out.contains("<Mo> hello"));
		// The same /mute command on a muted player unmutes them, whatever time and reason it
		// carries.
		assertHas(console.run("Steve: /mute 10m Mo flood"), "[Mo] you can talk again", "[Steve] Mo is no longer muted");
		assertHas(console.run("Mo: hello"), "<Mo> hello");
		assertHas(console.run("Steve: /mute 10m Nobody flood"), "[Steve] The player does not exist!!");
	}

	@Test
	void wandMenuButtonsActOnThePlayer() {
		console.run("op Wes", "join Wes", "Wes: /get wand", "join Wyn", "Wes: /report Wyn x");
		// The lore of slot 16 shows the current freeze state.
		assertHas(console.run("interact Wes Wyn"), "[Wes] opens \"Actions for Wyn\"", "slot 16: PACKED_ICE \"freeze\" [the player can move]");
		assertHas(console.run("click Wes 12"), "[Wes] opens \"container.inventory\"");
		console.run("interact Wes Wyn");
		String out = console.run("click Wes 10");
		// Slot 10 warns only the target, while slot 19 also broadcasts; both set off a firework at
		// the target.
		assertHas(out, "firework at 0.5 64.0 0.5", "[Wyn] You are warned by an admin: WAKE UP!!");
		assertFalse(out.contains("[broadcast]"));
		assertHas(console.run("click Wes 19"), "firework at", "[broadcast] [server]'Wyn' was warned by an admin");
		// While frozen, a move is undone by a teleport back to the freeze spot; once unfrozen, the
		// same kind of move stays.
		assertHas(console.run("click Wes 16", "move Wyn 9 64 9"), "[Wyn] you are frozen", "[Wyn] teleported to 0.5 64.0 0.5");
		assertHas(console.run("click Wes 16", "move Wyn 9 30 9"), "[Wyn] you can move again", "[Wyn] is at 9.0 30.0 9.0");
		// Slot 24 lifts the player to y 64 at the same x and z, as /top does.
		assertHas(console.run("click Wes 24"), "[Wyn] teleported to 9.0 64.0 9.0");
		assertHas(console.run("click Wes 15"), "[broadcast] Wyn is muted for 'mute by an administrator '");
		assertTrue(data("Wyn").isMute());
		assertHas(console.run("click Wes 13"), "[Wes] opens \"reports of Wyn\"");
	}

	@Test
	void messagesComeFromTheLanguageFileTheConfigNames() {
		String[] spotter = null;
		Scanner lang = new Scanner(getClass().getResourceAsStream("/lang/en.lang"), "UTF-8");
		while (lang.hasNextLine()) {
			String[] parts = lang.nextLine().split("\\|", -1);
			if (parts[0].equals("spotter.message"))
				spotter = parts;
		}
		console.run("op Lea", "join Lea");
		// The on message joins parts 1, 3 and 4 of the entry, skipping part 2, and ends the line.
		assertHas(console.run("Lea: /spotter on"), "[Lea] " + spotter[1] + spotter[3] + spotter[4] + "\n");
	}
}
