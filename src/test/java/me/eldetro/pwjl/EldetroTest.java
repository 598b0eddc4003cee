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
		out.reset();
		return printed;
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
		Files.delete(config);
		plugin.saveYamlConfig();
		plugin.reloadConfigFile();
		assertEquals("b", plugin.getYamlConfig().getString("a"));
		Files.writeString(config, "a: [");
		plugin.loadConfig();
		assertTrue(run().contains("PWJL: Failed to load config.yml!"));
	}
}
