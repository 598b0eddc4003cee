/*
 * Reads the first whitespace-separated token at updates.url as the latest version, stores it and
 * updates.link in Eldetro's static fields, and sets update when it differs from main.version; any
 * failure, including an empty answer, only logs.
 */
package me.eldetro.pwjl.utils.updatechecker;

import java.net.URL;
import java.util.Scanner;

import me.eldetro.pwjl.Eldetro;

import org.bukkit.Bukkit;

public class UpdateChecker {

    public static void check(Eldetro main) {
        Eldetro.downloadLink = main.getYamlConfig().getString("updates.link");
        try (Scanner latest = new Scanner(new URL(main.getYamlConfig().getString("updates.url")).openStream())) {
            Eldetro.latestUpdate = latest.next();
            Eldetro.update = !Eldetro.latestUpdate.equals(main.version);
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage("§dPWJL: Failed to check for updates!");
        }
    }
}
