// Stand-in for Bukkit's API and the Minecraft server: enables the plug-in, turns input lines into events.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	static Bukkit server;
	List<Listener> listeners = new ArrayList<>();
	Map<String, Player> players = new LinkedHashMap<>();

	public static Bukkit getServer() {
		return server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return System.out::println;
	}

	public static Bukkit getScheduler() {
		return server;
	}

	/**
	 * Runs the task on the common ForkJoinPool instead of Bukkit's scheduler threads, and ignores
	 * the plugin argument.
	 */
	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		ForkJoinPool.commonPool().execute(task);
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored, and handlers later run in reflection order, without Bukkit's
	 * priority ordering.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public static JavaPlugin load() throws Exception {
		server = new Bukkit();
		Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File("plugins", description.get("name"));
		plugin.onEnable();
		return plugin;
	}

	public static void command(String line) throws Exception {
		ForkJoinPool.commonPool().awaitQuiescence(9, TimeUnit.SECONDS); // lets started tasks end first
		String[] word = line.split(" ");
		boolean join = word[0].equals("join");
		Player player = join ? new Player(word[1], line.endsWith(" op")) : server.players.get(word[1]);
		server.players.put(word[1], player);
		World from = player.world;
		player.world = new World(join ? "world" : word[2]);
		Object event = join ? new PlayerJoinEvent(player) : new PlayerChangedWorldEvent(player, from);
		for (Listener listener : server.listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		load();
		for (Scanner input = new Scanner(System.in); input.hasNextLine();) {
			command(input.nextLine());
		}
	}
}
