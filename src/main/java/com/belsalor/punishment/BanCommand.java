/*
 * Ban variant of the sealed punishment type; getType always answers "ban".
 */
package com.belsalor.punishment;

public final class BanCommand implements PunishmentCommand {
    @Override public void execute(String player, int hours, String word) {
    }
    @Override public String getType() {
        return "ban";
    }
}
