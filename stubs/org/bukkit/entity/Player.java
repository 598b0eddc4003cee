// Stand-in for Bukkit's Player, printing what is sent to it as "[NAME] message".
package org.bukkit.entity;

import org.bukkit.World;

public class Player {

	final String name;
	final boolean op;
	public World world;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
