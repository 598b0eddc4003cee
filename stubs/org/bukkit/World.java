// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public record World(String getName) {

	public List<Player> getPlayers() {
		return Bukkit.server.players.values().stream().filter(player -> equals(player.getWorld())).toList();
	}
}
