/*
 * Keeps a per-player combat tag in a concurrent map keyed by UUID, holding the time of the last
 * hit. handleDamage renews the tags of both players and sends a start message to any player
 * without a live tag. isInCombat and a repeating task each treat a tag older than the configured
 * duration as expired and remove it. The task starts in the constructor, runs asynchronously every
 * 20 ticks and sends an end message. shutdown clears the map and cancels the task.
 */
package com.belsalor.managers;

import com.belsalor.SimpleIllegalBlocker;
import com.belsalor.config.ConfigManager;
import com.belsalor.models.CombatStatus;
import com.belsalor.utils.ColorUtils;

import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Combat Manager
 *
 * <p>Manages player combat status and timers.
 */
public class CombatManager {

    private final SimpleIllegalBlocker plugin;
    private final ConfigManager configManager;

    private final ConcurrentHashMap<UUID, CombatStatus> combatMap = new ConcurrentHashMap<>();
    /**
     * -1 means no timer is scheduled; startTask checks it to avoid scheduling twice, and shutdown
     * checks it to avoid cancelling twice.
     */
    private int taskId = -1;

    public CombatManager(SimpleIllegalBlocker plugin, ConfigManager configManager) {
        this.plugin = plugin;
        this.configManager = configManager;
        startTask();
    }

    private void startTask() {
        if (taskId != -1) return;

        taskId = Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, () -> {
            long now = System.currentTimeMillis();
            // Read on every run, so a new combat.timer.duration value takes effect after a config
            // reload without restarting the task.
            long durationMillis = configManager.getCombatDuration() * 1000L;

            for (UUID id : combatMap.keySet()) {
                CombatStatus status = combatMap.get(id);
                // Strictly greater: with 20 seconds, a tag set at t is still active at t+20000 ms
                // and ends after that.
                // A status already removed is skipped, and only this status is removed, so a tag
                // renewed by a hit meanwhile stays.
                if (status != null && now - status.lastDamageTime() > durationMillis && combatMap.remove(id, status)) {
                    // Notify player that combat has ended
                    Player p = Bukkit.getPlayer(id);
                    if (p != null && p.isOnline()) {
                        p.sendMessage(ColorUtils.format(plugin.getConfig().getString("combat.commands.end-message", "&a✓ &fCombat ended.")));
                    }
                }
            }
        }, 20L, 20L).getTaskId();
    }

    public void startCombat(Player player) {
        // Combat is tagged through handleDamage
    }

    public void endCombat(UUID playerId) {
        combatMap.remove(playerId);
    }

    public boolean isInCombat(UUID playerId) {
        CombatStatus status = combatMap.get(playerId);
        if (status == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        long durationMillis = configManager.getCombatDuration() * 1000L;

        if (now - status.lastDamageTime() > durationMillis) {
            combatMap.remove(playerId);
            return false;
        }
        return true;
    }

    public Optional<CombatStatus> getCombatStatus(UUID playerId) {
        if (isInCombat(playerId)) {
            // ofNullable because the timer thread may remove the entry between the isInCombat
            // check and this lookup, which then gives an empty result.
            return Optional.ofNullable(combatMap.get(playerId));
        }
        return Optional.empty();
    }

    public void handleDamage(Player damager, Player damaged) {
        if (!configManager.isCombatDetectionEnabled()) return;

        long now = System.currentTimeMillis();
        handlePlayerCombatEvent(damager, now);
        handlePlayerCombatEvent(damaged, now);
    }

    private void handlePlayerCombatEvent(Player player, long now) {
        CombatStatus status = combatMap.get(player.getUniqueId());
        boolean wasInCombat = status != null;
        if (wasInCombat) {
            long durationMillis = configManager.getCombatDuration() * 1000L;
            // A stored but expired tag counts as no combat, so the start message is sent again;
            // with 20 seconds, a hit 25 seconds after the previous one announces combat anew.
            if (now - status.lastDamageTime() > durationMillis) {
                wasInCombat = false;
            }
        }

        // The new status replaces any older one, restarting the expiry countdown from this hit.
        combatMap.put(player.getUniqueId(), new CombatStatus(
                player.getUniqueId(),
                now,
                now
        ));

        if (!wasInCombat) {
            player.sendMessage(ColorUtils.format(plugin.getConfig().getString("combat.commands.tag-message", "&c⚔ &fCombat started!")));
        }
    }

    /**
     * Called on quit so that a player who rejoins starts without a tag.
     */
    public void cleanupPlayer(UUID playerId) {
        combatMap.remove(playerId);
    }

    public void shutdown() {
        combatMap.clear();
        if (taskId != -1) {
            Bukkit.getScheduler().cancelTask(taskId);
            taskId = -1;
        }
    }

}
