/*
 * Kick variant of the sealed punishment type; getType always answers "kick".
 */
package com.belsalor.punishment;

public final class KickCommand implements PunishmentCommand {
    @Override public void execute(String player, int hours, String word) {
    }
    @Override public String getType() {
        return "kick";
    }
}
