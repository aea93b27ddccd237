package com.belsalor.managers;

import com.belsalor.SimpleIllegalBlocker;
import com.belsalor.config.ConfigManager;
import com.belsalor.models.ConfiguredWord;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Punishment Manager
 *
 * <p>Manages punishment execution and logging.
 * Uses Virtual Thread for command execution.
 *
 * <p>Features:
 * <ul>
 *     <li>Execute punishment commands on executor</li>
 *     <li>Replace {player} with name</li>
 *     <li>Replace {hours} with duration</li>
 *     <li>Replace {word} with the detected word</li>
 *     <li>Log word punishments to violation manager</li>
 *     <li>Async execution without blocking server</li>
 * </ul>
 *
 * <p>Example: punishment-command: "ban {player} {hours}h {word}"
 */
public class PunishmentManager {

    /**
     * Plugin instance for scheduler access.
     */
    private final SimpleIllegalBlocker plugin;

    /**
     * Config manager for default settings.
     */
    private final ConfigManager configManager;

    /**
     * Violation manager for logging.
     */
    private final ViolationManager violationManager;

    /**
     * Virtual Thread Executor for running punishment commands.
     */
    private final ExecutorService virtualThreadExecutor = Executors.newVirtualThreadPerTaskExecutor();

    public PunishmentManager(SimpleIllegalBlocker plugin, ConfigManager configManager, ViolationManager violationManager) {
        this.plugin = plugin;
        this.configManager = configManager;
        this.violationManager = violationManager;
    }

    /**
     * The violation is recorded before the command is queued, so it is logged even if dispatch
     * fails later.
     */
    public void executePunishment(Player player, ConfiguredWord word) {
        // Log punishment
        logPunishment(player.getUniqueId(), word.word(), word.punishmentCommand(), word.durationHours());
        // Execute command
        executeCommand(word.punishmentCommand(), player.getName(), word.durationHours(), word.word());
    }

    public void executeLogoutPunishment(Player player) {
        String cmd = configManager.getLogoutPunishmentCommand();
        // Logout always passes 24 for {hours} and "CombatLog" for {word}, whatever the config
        // says, and records no violation.
        executeCommand(cmd, player.getName(), 24, "CombatLog"); // Default 24h for logout
    }

    /**
     * Placeholders are filled on a virtual thread, and dispatch is handed back to the main thread.
     * For example, "mute {player} {hours}h" with player p1 and 2 hours becomes "mute p1 2h".
     */
    public void executeCommand(String command, String player, int hours, String word) {
        virtualThreadExecutor.submit(() -> {
            // Replace placeholders
            String parsed = command.replace("{player}", player)
                    .replace("{hours}", String.valueOf(hours))
                    .replace("{word}", word);

            // Execute command on main thread (Bukkit API requirement)
            Bukkit.getScheduler().runTask(plugin, () -> {
                // Sent as the console, so the command runs with console permissions, not the
                // player's.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), parsed);
            });
        });
    }

    public void logPunishment(UUID playerId, String word, String punishment, int hours) {
        violationManager.addViolation(playerId, word, punishment, hours);
    }

    public void shutdown() {
        virtualThreadExecutor.shutdown();
    }

}
