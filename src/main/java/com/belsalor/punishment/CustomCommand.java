/*
 * Custom variant of the sealed punishment type; getType always answers "custom".
 */
package com.belsalor.punishment;

public final class CustomCommand implements PunishmentCommand {
    @Override public void execute(String player, int hours, String word) {
    }
    @Override public String getType() {
        return "custom";
    }
}
