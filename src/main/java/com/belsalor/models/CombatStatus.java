/*
 * Holds a player's id together with a start time and a last damage time.
 */
package com.belsalor.models;

import java.util.UUID;

public record CombatStatus(
    UUID playerId,
    long startTime,
    long lastDamageTime
) {}
