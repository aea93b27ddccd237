package com.belsalor.utils;

import org.bukkit.ChatColor;

/**
 * Colour Utilities
 *
 * <p>Turns the '&amp;' colour codes written in config.yml into the server's colour codes.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Formats a message for a player: "&amp;cText" becomes red "Text".
     *
     * @param message The message with '&amp;' colour codes
     * @return The message with the server's colour codes
     */
    public static String format(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

}
