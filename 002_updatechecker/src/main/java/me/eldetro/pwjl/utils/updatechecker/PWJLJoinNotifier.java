package me.eldetro.pwjl.utils.updatechecker;

import me.eldetro.PerWorldJoinLeave;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PWJLJoinNotifier implements Listener {

    private PerWorldJoinLeave main;

    public PWJLJoinNotifier(PerWorldJoinLeave main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // The config switch is checked first, so turning notifications off silences this for
        // everyone, operators included.
        if (!main.configHandler.getConfigC().getBoolean("updates.notifications")) {
            return;
        }
        // Only operators are warned, and only while the static update flag is set.
        if (e.getPlayer().isOp() && PerWorldJoinLeave.update) {
            e.getPlayer().sendMessage("§c[WARNING] §fYou are running §7PerWorldJoinLeave " + main.version
                    + "§f! Latest is: §a" + PerWorldJoinLeave.latestUpdate + PerWorldJoinLeave.downloadLink);
        }
    }
}
