/*
 * Points the update URL at a file holding 1.1 and checks that both start and an operator's join
 * announce it with a download link.
 */
package fr.alvilia.admin;

import static fr.alvilia.admin.FeaturesTest.assertHas;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VersionTest {
	@TempDir
	File plugins;

	@Test
	void aNewerVersionAtTheUpdateUrlIsAnnounced() throws Exception {
		File latest = new File(plugins, "latest.txt");
		Files.write(latest.toPath(), "1.1\n".getBytes());
		Console console = new Console(plugins, "update-url: ''", "update-url: '" + latest.toURI() + "'");
		assertHas(console.start(), "[admin]a new version is available: 1.1\n");
		assertHas(console.run("op Steve", "join Steve"), "]a new version is available: 1.1 click here to download it {click OPEN_URL");
		// Alex is not an operator, so no notice is shown.
		assertFalse(console.run("join Alex").contains("new version"));
	}
}
