/*
 * Runs the plugin with sql.use on against a local MariaDB and checks the admin_players rows it
 * writes, then restarts to check that they load back. Rows are compared as
 * "uuid|reports|ban|reason" lines built by query.
 */
package fr.alvilia.admin;

import static fr.alvilia.admin.FeaturesTest.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Player data in the MariaDB of the machine: localhost:3306, user root, database test.
 */
class SqlTest {
	@TempDir
	File plugins;

	static String query(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/test", "root", "");
				Statement s = c.createStatement()) {
			// A statement that does not start with SELECT is executed and gives null. A SELECT
			// gives one line per row, made of columns 1, 2, 4 (read as a boolean) and 5.
			if (!sql.startsWith("SELECT")) {
				s.execute(sql);
				return null;
			}
			ResultSet rs = s.executeQuery(sql);
			StringBuilder rows = new StringBuilder();
			while (rs.next())
				rows.append(rs.getString(1)).append('|').append(rs.getString(2)).append('|').append(rs.getBoolean(4))
						.append('|').append(rs.getString(5)).append('\n');
			return rows.toString();
		}
	}

	static String row(String name) throws Exception {
		return query("SELECT * FROM admin_players WHERE uuid = '" + Bukkit.getOfflinePlayer(name).getUniqueId() + "'");
	}

	@Test
	void dataSurvivesARestart() throws Exception {
		query(new Scanner(getClass().getResourceAsStream("/schema.sql"), "UTF-8").useDelimiter("\\A").next());
		// Empties the table so that rows left by earlier runs do not show up.
		query("DELETE FROM admin_players");
		Console console = new Console(plugins, "use: false", "use: true");
		assertHas(console.start(), "[admin]sql: true\n[admin]sql: jdbc:mariadb://localhost:3306/test\n");
		console.run("op Steve", "join Steve", "join Bob");
		String bob = Bukkit.getOfflinePlayer("Bob").getUniqueId().toString();
		// A first join makes a row at once, with no reports, no ban, and the reason "no further
		// reason".
		assertEquals(bob + "||false|no further reason\n", row("Bob"));
		console.run("Bob: /report Steve grief;spam", "quit Bob", "Steve: /gban Bob cheat");
		assertEquals(bob + "||false|\n", row("Bob"));
		// The ban is only in memory until stop saves the players. After that the row shows it,
		// with the reason's trailing space.
		console.stop();
		assertEquals(bob + "||true|cheat \n", row("Bob"));
		assertTrue(row("Steve").startsWith(Bukkit.getOfflinePlayer("Steve").getUniqueId() + "|" + bob + "/:/grief;spam |false|"));

		Console again = new Console(plugins, "use: false", "use: true");
		again.start();
		// The ban is in pdata right after start, before Bob joins.
		assertTrue(Main.INSTANCE.pdata.get(Bukkit.getOfflinePlayer("Bob")).isBan());
		assertHas(again.run("join Bob"), "Bob cannot join:", "cheat");
		assertHas(again.run("op Steve", "join Steve", "Steve: /report @check Steve"), "slot 9: BOOK \"report by Bob\" [for: grief;spam ]");
	}
}
