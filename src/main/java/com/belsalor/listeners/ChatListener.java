package com.belsalor.listeners;

import com.belsalor.managers.LanguageManager;
import com.belsalor.managers.PunishmentManager;
import com.belsalor.models.ConfiguredWord;
import com.belsalor.utils.ColorUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Chat Listener - Detects and blocks prohibited words in chat.
 *
 * <p>Uses LOWEST priority, like CommandListener, so a prohibited message is cancelled before
 * other listeners see it. On a match the message is cancelled, the player gets the word's
 * warning and its punishment is executed.
 *
 * @see CommandListener for command filtering
 * @see LanguageManager for text analysis
 */
public class ChatListener implements Listener {

    private final LanguageManager languageManager;
    private final PunishmentManager punishmentManager;

    public ChatListener(LanguageManager languageManager, PunishmentManager punishmentManager) {
        this.languageManager = languageManager;
        this.punishmentManager = punishmentManager;
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        if (languageManager.checkMessage(event.getMessage()).orElse(null) instanceof ConfiguredWord word) {
            event.setCancelled(true);
            player.sendMessage(ColorUtils.format(word.warnMessage()));
            punishmentManager.executePunishment(player, word);
        }
    }

}
