/*
 * Tempban variant of the sealed punishment type; getType always answers "tempban".
 */
package com.belsalor.punishment;

public final class TempbanCommand implements PunishmentCommand {
    @Override public void execute(String player, int hours, String word) {
    }
    @Override public String getType() {
        return "tempban";
    }
}
