/*
 * Drives the plug-in through the Bukkit stub: each test writes a config, enables the plug-in,
 * feeds join and move lines, and checks the printed text. The constructor redirects System.out
 * into a buffer that run drains, so each run returns only what was printed since the previous
 * call. The update answer goes into a file named latest, which updates.url points at.
 */
package me.eldetro.pwjl;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class EldetroTest {

	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Path config = Path.of("plugins/PWJL/config.yml");

	public EldetroTest() throws IOException {
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	String run(String... commands) throws Exception {
		for (String command : commands) {
			Bukkit.command(command);
		}
		String printed = out.toString("UTF-8");
		// Clearing the buffer after reading keeps later assertions from matching earlier output.
		out.reset();
		return printed;
	}

	String startAndRun(String latest, boolean notifications, String... commands) throws Exception {
		Files.writeString(Path.of("latest"), latest);
		Files.createDirectories(config.getParent());
		Files.writeString(config, "settings: {}\nupdates: {url: file:latest, link: ' L', notifications: " + notifications + "}");
		Bukkit.load();
		return run(commands);
	}

	@Test
	public void enableWritesConfigAndWorldChangesSendMessages() throws Exception {
		Files.deleteIfExists(config);
		Bukkit.load();
		assertTrue(Files.exists(config));
		assertTrue(run("join alice", "join bob", "move alice world_nether", "move bob end")
				.endsWith("\n[bob] §7alice left.\n[alice] §calice is in the nether!\n§7Stay cool.\n"));
	}

	@Test
	public void configSavesReloadsAndReportsInvalidYaml() throws Exception {
		Eldetro plugin = (Eldetro) Bukkit.load();
		Files.writeString(config, "a: b");
		plugin.reloadConfigFile();
		// Deleting the file before saving checks that saveYamlConfig writes the in-memory config,
		// so the reload still finds a: b.
		Files.delete(config);
		plugin.saveYamlConfig();
		plugin.reloadConfigFile();
		assertEquals("b", plugin.getYamlConfig().getString("a"));
		Files.writeString(config, "a: [");
		plugin.loadConfig();
		assertTrue(run().contains("PWJL: Failed to load config.yml!"));
	}

	@Test
	public void onlyOperatorsAreWarnedOfANewerVersion() throws Exception {
		assertTrue(startAndRun("1.2.0", true, "join alice op", "join bob")
				.endsWith("[alice] §c[WARNING] §fYou are running §7PerWorldJoinLeave 1.0.0§f! Latest is: §a1.2.0 L\n"));
		assertFalse(startAndRun("1.2.0", false, "join alice op").contains("WARNING"));
	}

	@Test
	public void sameVersionOrEmptyAnswerWarnsNobody() throws Exception {
		assertFalse(startAndRun("1.0.0", true, "join alice op").contains("WARNING"));
		// An empty file gives the scanner no token, so the check fails and logs instead of
		// warning.
		assertTrue(startAndRun("", true, "join alice op").contains("PWJL: Failed to check for updates!"));
	}
}
