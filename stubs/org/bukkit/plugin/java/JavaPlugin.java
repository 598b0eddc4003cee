// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

	public File dataFolder;

	public abstract void onEnable();

	public File getDataFolder() {
		return dataFolder;
	}

	public void saveResource(String name, boolean replace) {
		dataFolder.mkdirs();
		try {
			Files.copy(getClass().getResourceAsStream("/" + name), new File(dataFolder, name).toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the file anew on each call, while Bukkit caches it until reloadConfig.
	 */
	public YamlConfiguration getConfig() {
		return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
}
