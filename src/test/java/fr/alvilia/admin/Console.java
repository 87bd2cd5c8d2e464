/*
 * Runs a test server that loads the plugin from a temporary plugins folder. The constructor writes
 * an edited config.yml, start enables the plugin, run types console lines and stop disables it.
 * Each step returns everything printed in the meantime and fails the test when that text contains
 * "Exception".
 */
package fr.alvilia.admin;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.bukkit.Server;

/**
 * Starts the stand-in server on the plugin, as the README command does, and types console lines.
 */
public class Console {
	public final File folder;
	private Server server;

	// config.yml of the jar, with each pair of edits applied, in a new data folder
	public Console(File plugins, String... edits) throws Exception {
		folder = new File(plugins, "admin");
		folder.mkdirs();
		String config = new Scanner(getClass().getResourceAsStream("/config.yml"), "UTF-8").useDelimiter("\\A").next();
		// Edits come in pairs, the text to find and then its replacement, so ("use: false", "use:
		// true") turns SQL on.
		for (int i = 0; i < edits.length; i += 2)
			config = config.replace(edits[i], edits[i + 1]);
		Files.write(new File(folder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
	}

	public String start() {
		return capture(() -> {
			server = new Server(folder.getParentFile());
			server.enable(getClass().getClassLoader());
		});
	}

	public String run(String... lines) {
		return capture(() -> {
			for (String line : lines)
				server.command(line);
		});
	}

	public String stop() {
		return capture(() -> server.disable());
	}

	interface Action {
		void run() throws Exception;
	}

	private static String capture(Action action) {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try (PrintStream print = new PrintStream(buffer, true, "UTF-8")) {
			System.setOut(print);
			System.setErr(print);
			action.run();
		} catch (Exception e) {
			throw new AssertionError(e);
		} finally {
			// These are restored in finally so that a failing action does not leave later output
			// captured.
			System.setOut(out);
			System.setErr(err);
		}
		String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
		// Stack traces printed by the plugin's catch blocks land in this text, so they fail the
		// test too.
		assertFalse(text.contains("Exception"), text);
		return text;
	}
}
