// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	Map<String, Object> values;

	public void load(File file) throws IOException, InvalidConfigurationException {
		try {
			values = new Yaml().load(Files.readString(file.toPath()));
		} catch (RuntimeException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		// The deep argument is ignored, so only the section's top-level keys come back, whereas
		// Bukkit's getKeys(true) also lists nested keys.
		return value instanceof Map ? deep -> ((Map<String, Object>) value).keySet() : null;
	}
}
