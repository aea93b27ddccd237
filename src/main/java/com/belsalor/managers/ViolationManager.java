package com.belsalor.managers;

import com.belsalor.models.Violation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Violation Manager
 *
 * <p>Manages violation history for players.
 * Stores all violations in memory.
 *
 * <p>Features:
 * <ul>
 *     <li>Add violations on detection</li>
 *     <li>Get violations for player</li>
 *     <li>Clear history</li>
 *     <li>Player map backed by ConcurrentHashMap</li>
 * </ul>
 *
 * <p>Note: All data is stored in memory and erased on server restart.
 */

public class ViolationManager {

    /**
     * Map of violations by player UUID.
     */
    private final ConcurrentHashMap<UUID, List<Violation>> violationMap = new ConcurrentHashMap<>();

    public void addViolation(UUID playerId, String word, String punishment, int duration) {
        // computeIfAbsent creates each player's list once. Violations are appended in detection
        // order.
        violationMap.computeIfAbsent(playerId, k -> new ArrayList<>()).add(
                new Violation(playerId, word, punishment, System.currentTimeMillis(), duration)
        );
    }

    public List<Violation> getViolations(UUID playerId) {
        // For a known player the stored list itself is returned. An unknown player gets a new
        // empty list that is not stored, so anything added to it is lost.
        return violationMap.getOrDefault(playerId, new ArrayList<>());
    }

    public void clearViolations(UUID playerId) {
        // Drops the player's whole history; the count afterwards is 0.
        violationMap.remove(playerId);
    }

    public int getViolationCount(UUID playerId) {
        return getViolations(playerId).size();
    }

}
