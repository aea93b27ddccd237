/*
 * Checks, when a player quits, whether they still hold a live combat tag and, if logout punishment
 * is enabled, hands them to the punishment manager for the configured logout command. The player's
 * combat entry is removed afterwards in every case. The handler runs at MONITOR priority, after
 * other quit listeners.
 */
package com.belsalor.listeners;

import com.belsalor.config.ConfigManager;
import com.belsalor.managers.CombatManager;
import com.belsalor.managers.PunishmentManager;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Logout Listener
 *
 * <p>Detects when a player leaves the server while in combat.
 * Executes a punishment command if configured.
 */
public class LogoutListener implements Listener {

    private final CombatManager combatManager;
    private final PunishmentManager punishmentManager;
    private final ConfigManager configManager;

    public LogoutListener(CombatManager combatManager, PunishmentManager punishmentManager, ConfigManager configManager) {
        this.combatManager = combatManager;
        this.punishmentManager = punishmentManager;
        this.configManager = configManager;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onLogout(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        UUID playerId = player.getUniqueId();

        // isInCombat also deletes a tag older than the configured duration, so a player whose tag
        // has just expired counts as out of combat and is not punished.
        if (combatManager.isInCombat(playerId)) {
            if (configManager.isLogoutPunishmentEnabled()) {
                punishmentManager.executeLogoutPunishment(player);
            }
        }

        // Always cleanup player data on logout
        combatManager.cleanupPlayer(playerId);
    }

}
