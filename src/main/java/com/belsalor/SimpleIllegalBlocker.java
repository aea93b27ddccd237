package com.belsalor;

import com.belsalor.commands.SibCommand;
import com.belsalor.config.ConfigManager;
import com.belsalor.listeners.ChatListener;
import com.belsalor.listeners.CommandListener;
import com.belsalor.listeners.DamageListener;
import com.belsalor.listeners.LogoutListener;
import com.belsalor.managers.CombatManager;
import com.belsalor.managers.LanguageManager;
import com.belsalor.managers.PunishmentManager;
import com.belsalor.managers.ViolationManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Simple Illegal Blocker - A comprehensive moderation system for Minecraft servers.
 *
 * <p>This plugin provides multiple layers of protection:
 * <ul>
 *     <li>Real-time chat message filtering</li>
 *     <li>Command blocking and restriction</li>
 *     <li>Combat mode detection and enforcement</li>
 *     <li>Automatic punishment execution</li>
 *     <li>Violation tracking</li>
 * </ul>
 *
 * <p>Advanced Features:
 * <ul>
 *     <li>Executes punishment commands via manager settings</li>
 *     <li>Replaces {player} with the player's name in punishment commands</li>
 *     <li>Replaces {hours} with configured duration in punishment commands</li>
 *     <li>Replaces {word} with the detected prohibited word in punishment commands</li>
 * </ul>
 *
 * <p>Example usage:
 * <pre>
 * punishment-command: "ban {player} {hours}h {word}"
 * punishment-command: "tempban {player} 24h"
 * </pre>
 *
 * @see ConfigManager
 * @see LanguageManager
 * @see CombatManager
 * @see PunishmentManager
 */
public class SimpleIllegalBlocker extends JavaPlugin {

    /**
     * Configuration manager for reading settings from config.yml.
     */
    private ConfigManager configManager;

    /**
     * Language manager for detecting prohibited words in chat and commands.
     */
    private LanguageManager languageManager;

    /**
     * Combat manager for tracking player combat status and timers.
     */
    private CombatManager combatManager;

    /**
     * Punishment manager for executing configured punishment commands.
     */
    private PunishmentManager punishmentManager;

    /**
     * Violation manager for tracking player violations.
     */
    private ViolationManager violationManager;

    /**
     * Called when the plugin is enabled by the server.
     * Initializes all managers, listeners, and registers commands.
     */
    @Override
    public void onEnable() {
        // Save default config if it doesn't exist
        saveDefaultConfig();

        // Initialize configuration manager and load config.yml
        configManager = new ConfigManager(this);
        // The prohibited-word map is filled here. Every manager below shares this one
        // ConfigManager, so a later reload through it reaches all of them.
        configManager.loadConfig();

        // Initialize violation manager for tracking player violations
        violationManager = new ViolationManager();

        // Initialize language manager for chat filtering
        languageManager = new LanguageManager(configManager);

        // Initialize combat manager for combat mode tracking
        combatManager = new CombatManager(this, configManager);

        // Initialize punishment manager - handles all punishment execution
        punishmentManager = new PunishmentManager(this, configManager, violationManager);

        // Register event listeners for chat, commands, combat, and logout monitoring
        getServer().getPluginManager().registerEvents(new ChatListener(languageManager, punishmentManager), this);
        // CommandListener, DamageListener and LogoutListener share one CombatManager. Tags set on
        // damage are only visible to command blocking and logout punishment because the instance
        // is the same.
        getServer().getPluginManager().registerEvents(new CommandListener(languageManager, punishmentManager, combatManager, configManager), this);
        getServer().getPluginManager().registerEvents(new DamageListener(combatManager), this);
        getServer().getPluginManager().registerEvents(new LogoutListener(combatManager, punishmentManager, configManager), this);

        // Register the main command executor for /sib command
        getCommand("sib").setExecutor(new SibCommand(this));

        getLogger().info("SimpleIllegalBlocker has been enabled! (Java 21)");
    }

    /**
     * Called when the plugin is disabled by the server.
     * Cleans up all managers and resources.
     */
    @Override
    public void onDisable() {
        // Shutdown combat manager - cleanup combat tracking data
        if (combatManager != null) {
            // onDisable can also run when onEnable stopped partway, so each manager may still be
            // null.
            combatManager.shutdown();
        }

        // Shutdown punishment manager - stop the punishment executor
        if (punishmentManager != null) {
            // After shutdown, punishments already submitted still run, but new submissions are
            // rejected.
            punishmentManager.shutdown();
        }

        getLogger().info("SimpleIllegalBlocker disabled.");
    }

    /**
     * Gets the configuration manager.
     * Used by other components to access plugin settings.
     *
     * @return The configuration manager instance
     */
    public ConfigManager getConfigManager() {
        // Returns null if called before onEnable has run.
        return configManager;
    }

}
