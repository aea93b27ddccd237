package com.belsalor.listeners;

import com.belsalor.config.ConfigManager;
import com.belsalor.managers.CombatManager;
import com.belsalor.managers.LanguageManager;
import com.belsalor.managers.PunishmentManager;
import com.belsalor.models.ConfiguredWord;
import com.belsalor.utils.ColorUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Command Listener - Detects and blocks prohibited commands.
 *
 * <p>This listener intercepts all player commands and checks for prohibited content.
 * Uses LOWEST priority for early detection so that punishments are handled
 * before other listeners process the command.
 *
 * <p>When a prohibited command is detected:
 * <ul>
 *     <li>The command is cancelled immediately</li>
 *     <li>The player is notified with a warning message</li>
 *     <li>The punishment is executed via PunishmentManager</li>
 * </ul>
 *
 * <p>Example: If the word "hack" is prohibited in config.yml (partial matching):
 * <ul>
 *     <li>/hack → ❌ BLOCKED (detected in command)</li>
 *     <li>/gethack → ❌ BLOCKED (contains "hack")</li>
 *     <li>/anticheat → ✅ PASSES (different word)</li>
 * </ul>
 *
 * @see ChatListener for chat message filtering
 * @see LanguageManager for text analysis
 * @see PunishmentManager for punishment execution
 */
public class CommandListener implements Listener {

    /**
     * Language manager for detecting prohibited words in commands.
     */
    private final LanguageManager languageManager;

    /**
     * Punishment manager for executing punishment commands.
     */
    private final PunishmentManager punishmentManager;

    /**
     * Combat manager for checking if player is in combat.
     */
    private final CombatManager combatManager;

    /**
     * Config manager for checking disabled commands.
     */
    private final ConfigManager configManager;

    /**
     * Constructor for CommandListener.
     *
     * @param languageManager The language manager for text analysis
     * @param punishmentManager The punishment manager for executing commands
     * @param combatManager The combat manager for combat detection
     * @param configManager The config manager for command restrictions
     */
    public CommandListener(LanguageManager languageManager, PunishmentManager punishmentManager, CombatManager combatManager, ConfigManager configManager) {
        this.languageManager = languageManager;
        this.punishmentManager = punishmentManager;
        this.combatManager = combatManager;
        this.configManager = configManager;
    }

    /**
     * Handles command events with LOWEST priority.
     *
     * <p>Processing flow:
     * <ol>
     *     <li>Take command from message</li>
     *     <li>Check against prohibited words list</li>
     *     <li>If match: cancel command, notify player, execute punishment</li>
     *     <li>If no match: block the command only if it is restricted and the player is in combat</li>
     * </ol>
     *
     * <p>Priority: LOWEST ensures this runs first before other listeners.
     *
     * @param event The command preprocess event
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();

        // The message keeps the leading slash and all arguments, so a prohibited word in an
        // argument, as in "/msg x hack", is also caught.
        String command = event.getMessage();

        // An empty result becomes null, which fails the instanceof test, so this branch binds only
        // when a word was found.
        if (languageManager.checkCommand(command).orElse(null) instanceof ConfiguredWord word) {
            // Cancelled before warning and punishing so the command itself never runs.
            event.setCancelled(true);

            // Send warning to player
            player.sendMessage(ColorUtils.format(word.warnMessage()));
            // Execute punishment command
            punishmentManager.executePunishment(player, word);

            // Returning here keeps a prohibited command from also getting the combat warning.
            return;
        }

        // If no match, check if command is allowed in combat
        if (configManager.isCommandDisabledInCombat(command) && combatManager.isInCombat(player.getUniqueId())) {
            event.setCancelled(true);
            player.sendMessage(ColorUtils.format(configManager.getCombatWarningMessage()));
        }

    }
}
