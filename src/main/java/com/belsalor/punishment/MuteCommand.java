/*
 * Mute variant of the sealed punishment type; getType always answers "mute".
 */
package com.belsalor.punishment;

public final class MuteCommand implements PunishmentCommand {
    @Override public void execute(String player, int hours, String word) {
    }
    @Override public String getType() {
        return "mute";
    }
}
