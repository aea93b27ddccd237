package com.belsalor.managers;

import com.belsalor.config.ConfigManager;
import com.belsalor.models.ConfiguredWord;

import java.util.Optional;
import java.util.regex.Pattern;

/**
 * Language Manager - Detects prohibited words in messages and commands.
 *
 * <p>This manager handles the detection of prohibited words using:
 * <ul>
 *     <li>Partial word matching (finds words within other words)</li>
 *     <li>Whole word matching (only matches complete words)</li>
 * </ul>
 *
 * <p>Example scenarios:
 * <ul>
 *     <li>With partial matching enabled: "hackish" matches "hack" ✅</li>
 *     <li>With whole word matching only: "hackish" doesn't match "hack" (different word)</li>
 * </ul>
 *
 * <p>Performance:
 * <ul>
 *     <li>Checks are O(n) where n is number of prohibited words</li>
 *     <li>Case-insensitive matching for reliability</li>
 * </ul>
 *
 * @see com.belsalor.listeners.ChatListener for real-time chat filtering
 * @see com.belsalor.listeners.CommandListener for real-time command filtering
 */
public class LanguageManager {

    /**
     * Configuration manager for accessing word lists and settings.
     */
    private final ConfigManager configManager;

    /**
     * Constructor for LanguageManager.
     *
     * @param configManager The configuration manager instance
     */
    public LanguageManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    /**
     * Checks if a chat message contains any prohibited words.
     *
     * @param message The chat message to check
     * @return Optional containing the prohibited word if found, empty if message is clean
     */
    public Optional<ConfiguredWord> checkMessage(String message) {
        // When detection is off, both checks report no match.
        if (!configManager.isLanguageDetectionEnabled()) {
            return Optional.empty();
        }
        return findProhibitedWord(message);
    }

    /**
     * Checks if a command contains any prohibited words.
     *
     * @param command The command to check
     * @return Optional containing the prohibited word if found, empty if command is clean
     */
    public Optional<ConfiguredWord> checkCommand(String command) {
        if (!configManager.isLanguageDetectionEnabled()) {
            return Optional.empty();
        }
        return findProhibitedWord(command);
    }

    /**
     * Searches for prohibited words in text using configured matching mode.
     *
     * <p>Uses two modes based on configuration:
     * <ul>
     *     <li><b>Partial matching:</b> finds words anywhere in text (including substrings)</li>
     *     <li><b>Whole word matching:</b> uses regex \b (word boundary) to match complete words</li>
     * </ul>
     *
     * @param text The text to search in (message or command)
     * @return Optional containing the prohibited word if found, empty if no matches
     */
    private Optional<ConfiguredWord> findProhibitedWord(String text) {
        // Text and each word are lower-cased with the same call, so matching ignores case.
        String lower = text.toLowerCase();
        boolean partialMatch = configManager.isPartialWordMatchingEnabled();

        // HashMap order is unspecified, so when text holds several words, which one is returned,
        // and so which punishment applies, does not follow the config order.
        for (ConfiguredWord w : configManager.getProhibitedWords().values()) {
            String wordLower = w.word().toLowerCase();
            if (partialMatch) {
                // Partial: word can be inside another word
                if (lower.contains(wordLower)) {
                    return Optional.of(w);
                }
            } else {
                // Whole: word must be separate word (use regex \b)
                String regex = "\\b" + Pattern.quote(wordLower) + "\\b";
                // Pattern.quote keeps regex characters in a word literal. "hack" matches "hack!"
                // and "/hack" but not "hackish". The pattern is compiled again for each word on
                // every call.
                if (Pattern.compile(regex).matcher(lower).find()) {
                    return Optional.of(w);
                }
            }
        }
        // Also the result when no words are configured.
        return Optional.empty();
    }

}
