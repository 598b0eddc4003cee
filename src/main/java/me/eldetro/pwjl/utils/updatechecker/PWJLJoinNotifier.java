/*
 * Warns operators when they join that a newer plugin version exists, provided the YAML config's
 * updates.notifications switch is on and the static update flag on Eldetro is set.
 */
package me.eldetro.pwjl.utils.updatechecker;

import me.eldetro.pwjl.Eldetro;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PWJLJoinNotifier implements Listener {

    private Eldetro main;

    public PWJLJoinNotifier(Eldetro main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // The config switch is checked first, so when it is false no player gets the warning.
        if (!main.getYamlConfig().getBoolean("updates.notifications")) {
            return;
        }
        // Only operators are told, and only when the static update flag is set.
        if (e.getPlayer().isOp() && Eldetro.update) {
            e.getPlayer().sendMessage("§c[WARNING] §fYou are running §7PerWorldJoinLeave " + main.version
                    + "§f! Latest is: §a" + Eldetro.latestUpdate + Eldetro.downloadLink);
        }
    }
}
