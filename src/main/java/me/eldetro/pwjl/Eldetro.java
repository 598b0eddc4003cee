/*
 * Sends configurable messages to the players of a world when someone leaves it or enters it. On
 * enable, the plugin makes sure config.yml exists, loads it, registers the listeners and starts an
 * update check. It then caches the formatted messages by world name. The world-change handler
 * looks up those caches by the names of the old and new worlds.
 */
package me.eldetro.pwjl;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.eldetro.pwjl.utils.updatechecker.PWJLJoinNotifier;
import me.eldetro.pwjl.utils.updatechecker.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Eldetro extends JavaPlugin implements Listener {

	/**
	 * Set in onEnable before createConfig and loadConfig, which both use it.
	 */
	public File configFile = null;
	public YamlConfiguration config = new YamlConfiguration();
	public String version = "1.0.0";
	public static boolean update;
	public static String latestUpdate, downloadLink;

	/**
	 * Keyed by world name as written under settings; filled by loadMessages and read by the
	 * world-change handler.
	 */
	Map<String, String> joinMessages = new HashMap<String, String>();
	Map<String, String> leaveMessages = new HashMap<String, String>();
	Map<String, List<String>> worldMessages = new HashMap<String, List<String>>();

	public void onEnable() {
		this.configFile = new File(getDataFolder(), "config.yml");
		createConfig();
		loadConfig();
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender()
				.sendMessage(
						"                     §dPWJL §7// §dVERSION 1.0.0 §7// §dSTATUS: §fRUNNING!§r");
		Bukkit.getConsoleSender()
				.sendMessage(
						"                       §aThank you for downloading this plugin.§r");
		Bukkit.getConsoleSender().sendMessage(
				"                      §aTo get started configure the config.yml!");
		Bukkit.getConsoleSender()
				.sendMessage(
						"         §fIF YOU LIKE THIS PLUGIN PLEASE SUPPORT IT BY RATING 5 STARS ON SPIGOT!");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage(" ");

		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new PWJLJoinNotifier(this), this);
		// Runs on a scheduler thread so the check does not hold up the server's main thread.
		Bukkit.getScheduler().runTaskAsynchronously(this, () -> UpdateChecker.check(this));
		// Runs after loadConfig, since the message text is read from the loaded YamlConfiguration.
		loadMessages();

	}

	public void onDisable() {
	}

	public void createConfig() {
		if (!configFile.exists()) {
			// Copies the bundled default only when no file exists; false means an existing file is
			// never overwritten.
			saveResource("config.yml", false);
			Bukkit.getConsoleSender().sendMessage(" ");
			Bukkit.getConsoleSender().sendMessage(
					"§dPWJL: Generated config.yml!");
			Bukkit.getConsoleSender().sendMessage(" ");
		}
	}

	public void loadConfig() {
		try {
			config.load(configFile);
		} catch (IOException | InvalidConfigurationException e) {
			Bukkit.getConsoleSender().sendMessage(" ");
			Bukkit.getConsoleSender().sendMessage(
					"§dPWJL: Failed to load config.yml!");
			Bukkit.getConsoleSender().sendMessage(" ");
			e.printStackTrace();
		}
	}

	public YamlConfiguration getYamlConfig() {
		return config;
	}

	public void saveYamlConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			Bukkit.getConsoleSender().sendMessage(" ");
			Bukkit.getConsoleSender().sendMessage(
					"§dPWJL: Failed to save config.yml!");
			Bukkit.getConsoleSender().sendMessage(" ");
			e.printStackTrace();
		}
	}

	public void reloadConfigFile() {
		// Swaps in a new object; cached join and leave messages stay unchanged until loadMessages
		// runs again.
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	// Reads the per-world join/leave messages; "%n" becomes a line break.
	public void loadMessages() {
		// World names come from the keys directly under settings in getConfig(), while each
		// message is read from getYamlConfig().
		ConfigurationSection settingsSection = getConfig()
				.getConfigurationSection("settings");
		for (String key : settingsSection.getKeys(false)) {
			// Each key needs both a join and a leave string, because replace is called on the
			// result directly; "&aHi%nthere" becomes a green "Hi", a line break, then "there".
			String joinMessage = ChatColor.translateAlternateColorCodes(
					'&',
					getYamlConfig().getString("settings." + key + ".join")
							.replace("%n", "\n"));
			String leaveMessage = ChatColor.translateAlternateColorCodes(
					'&',
					getYamlConfig().getString("settings." + key + ".leave")
							.replace("%n", "\n"));
			joinMessages.put(key, joinMessage);
			leaveMessages.put(key, leaveMessage);
		}
	}

	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent e) {
		Player player = e.getPlayer();
		World fromWorld = e.getFrom();
		// The event fires after the move, so the player's current world is the destination.
		World toWorld = player.getWorld();
		List<Player> fromPlayers = fromWorld.getPlayers();
		List<Player> toPlayers = toWorld.getPlayers();

		if (leaveMessages.containsKey(fromWorld.getName())) {
			for (Player recipient : fromPlayers) {
				// %p is filled with the moving player's name on each send, so "&e%p left" reaches
				// everyone as "§eSteve left" for a player named Steve.
				recipient.sendMessage(leaveMessages.get(fromWorld.getName())
						.replaceAll("%p", player.getName()));
			}
		}

		// A world with no settings entry gets no message; leave and join are checked separately,
		// so either may be sent alone.
		if (joinMessages.containsKey(toWorld.getName())) {
			for (Player recipient : toPlayers) {
				recipient.sendMessage(joinMessages.get(toWorld.getName())
						.replaceAll("%p", player.getName()));
			}
			return;
		}

	}
}
