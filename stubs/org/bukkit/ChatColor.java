// Stand-in for Bukkit's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {

	public static String translateAlternateColorCodes(char code, String text) {
		return Pattern.compile("(?i)" + Pattern.quote("" + code) + "([0-9a-fk-orx])").matcher(text)
				.replaceAll(m -> "§" + m.group(1).toLowerCase());
	}
}
