package com.belsalor.config;

import com.belsalor.SimpleIllegalBlocker;
import com.belsalor.models.ConfiguredWord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Configuration Manager
 *
 * <p>Reads and manages plugin configuration from config.yml.
 * Automatically creates the file if it doesn't exist.
 *
 * <p>Language detection settings in config.yml:
 * <ul>
 *     <li>enabled: Enable/disable language detection</li>
 *     <li>partial-word-matching: Partial or whole word matching</li>
 *     <li>default-punishment-command: Default punishment command template</li>
 *     <li>default-warn-message: Default warning sent to the player</li>
 *     <li>default-admin-alert: Default admin alert template</li>
 *     <li>prohibited-words: All prohibited words and their personalizations</li>
 * </ul>
 */

public class ConfigManager {
    /**
     * Plugin instance for accessing config.yml and reloading.
     */
    private final SimpleIllegalBlocker plugin;

    /**
     * Prohibited words from chat.
     * Loaded from language-detection.prohibited-words.
     * Contains all forbidden words with their settings.
     */
    private final Map<String, ConfiguredWord> prohibitedWords = new HashMap<>();

    /**
     * Nothing is read here; the prohibited-word map stays empty until loadConfig is called.
     */
    public ConfigManager(SimpleIllegalBlocker plugin) {
        this.plugin = plugin;
    }

    /**
     * Loads configuration from config.yml.
     * Creates the file if it doesn't exist.
     *
     * <p>Reads prohibited words and their individual punishment settings.
     */
    public void loadConfig() {
        // saveDefaultConfig leaves an existing file untouched. reloadConfig then reads from disk
        // so edits made while the server runs are picked up.
        plugin.saveDefaultConfig();
        plugin.reloadConfig();

        FileConfiguration config = plugin.getConfig();

        // Cleared before refilling so words deleted from the file stop matching after a reload.
        // The map object itself is kept, because getProhibitedWords hands out this same instance.
        prohibitedWords.clear();
        ConfigurationSection wordsSection = config.getConfigurationSection("language-detection.prohibited-words");
        if (wordsSection != null) {
            // These three defaults apply to any word that does not set its own value.
            String defaultCmd = config.getString("language-detection.default-punishment-command", "mute {player} {hours}h");
            String defaultWarn = config.getString("language-detection.default-warn-message", "&c[BLOCKED] &fInappropriate language.");
            String defaultAlert = config.getString("language-detection.default-admin-alert", "&4[ALERT] &e{player} &cused forbidden language: &f{word}");

            for (String key : wordsSection.getKeys(false)) {
                // Two shapes are accepted: "hack: 12" gives duration 12 with all default
                // templates, or a section with optional keys. Entries of any other type are
                // skipped without notice.
                if (wordsSection.isInt(key)) {
                    int dur = wordsSection.getInt(key, 0);
                    prohibitedWords.put(key, new ConfiguredWord(key, defaultCmd, dur, defaultWarn, defaultAlert));
                } else if (wordsSection.isConfigurationSection(key)) {
                    String cmd = wordsSection.getString(key + ".punishment-command", defaultCmd);
                    // A section without duration gets 0, so {hours} is replaced with "0".
                    int dur = wordsSection.getInt(key + ".duration", 0);
                    String msg = wordsSection.getString(key + ".warn-message", defaultWarn);
                    String alert = wordsSection.getString(key + ".admin-alert", defaultAlert);
                    prohibitedWords.put(key, new ConfiguredWord(key, cmd, dur, msg, alert));
                }
            }
        }
    }

    /**
     * Checks if language detection is enabled.
     *
     * @return true if detection is enabled, false otherwise
     */
    public boolean isLanguageDetectionEnabled() {
        // These getters read the live config each call, so they reflect the last reload without
        // touching the cached word map.
        return plugin.getConfig().getBoolean("language-detection.enabled", true);
    }

    /**
     * Checks if partial word matching is enabled.
     *
     * @return true for partial matching, false for whole word only
     */
    public boolean isPartialWordMatchingEnabled() {
        return plugin.getConfig().getBoolean("language-detection.partial-word-matching", true);
    }

    /**
     * Checks if combat detection is enabled.
     *
     * @return true if combat detection is enabled, false otherwise
     */
    public boolean isCombatDetectionEnabled() {
        return plugin.getConfig().getBoolean("combat.enabled", true);
    }

    /**
     * Gets the combat duration in seconds.
     *
     * @return The combat duration in seconds
     */
    public int getCombatDuration() {
        // Value is in seconds; callers multiply by 1000, so the default 20 becomes 20000 ms.
        return plugin.getConfig().getInt("combat.timer.duration", 20);
    }

    /**
     * Gets the list of prohibited words.
     *
     * @return Map of prohibited words
     */
    public Map<String, ConfiguredWord> getProhibitedWords() {
        return prohibitedWords;
    }

    /**
     * Gets the command restriction type for combat.
     *
     * @return The restriction type ("all" blocks every command)
     */
    public String getRestrictionType() {
        return plugin.getConfig().getString("combat.commands.restriction-type", "all");
    }

    /**
     * Gets the list of disabled commands in combat.
     *
     * @return List of disabled commands
     */
    public List<String> getDisabledCommands() {
        // A missing key gives an empty list, so only "all" can block commands then.
        return plugin.getConfig().getStringList("combat.commands.disabled-commands");
    }

    /**
     * Gets the combat warning message.
     *
     * @return The combat warning message
     */
    public String getCombatWarningMessage() {
        return plugin.getConfig().getString("combat.commands.warning-message", "&c[COMBAT] &fYou are in combat.");
    }

    /**
     * Checks if logout punishment is enabled.
     *
     * @return true if logout punishment is enabled, false otherwise
     */
    public boolean isLogoutPunishmentEnabled() {
        return plugin.getConfig().getBoolean("combat.logout-punishment.enabled", true);
    }

    /**
     * Gets the logout punishment command.
     *
     * @return The logout punishment command
     */
    public String getLogoutPunishmentCommand() {
        return plugin.getConfig().getString("combat.logout-punishment.punishment-command", "tempban {player} {hours}h");
    }

    /**
     * Checks if a command should be disabled in combat.
     *
     * @param command The command to check
     * @return true if the command should be disabled, false otherwise
     */
    public boolean isCommandDisabledInCombat(String command) {
        // "all" is compared ignoring case and blocks every command, whatever the disabled list
        // holds. Any other value falls through to the prefix list.
        if ("all".equalsIgnoreCase(getRestrictionType())) {
            return true;
        }
        for (String c : getDisabledCommands()) {
            // Prefix test ignoring case, as the server matches command names, on the raw command
            // text including its slash. An entry "/home" therefore also blocks "/homes".
            if (command.toLowerCase().startsWith(c.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads configuration from config.yml.
     */
    public void reload() {
        // Same as loadConfig, including recreating the default file if it was deleted.
        loadConfig();
    }

}
