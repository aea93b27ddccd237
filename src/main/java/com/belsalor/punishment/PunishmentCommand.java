/*
 * Sealed punishment type closed to five final variants, each naming itself through getType.
 */
package com.belsalor.punishment;

public sealed interface PunishmentCommand 
    permits BanCommand, TempbanCommand, MuteCommand, KickCommand, CustomCommand {
    void execute(String player, int hours, String word);
    String getType();
}
