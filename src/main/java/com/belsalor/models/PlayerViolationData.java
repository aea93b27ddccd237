/*
 * Groups one player's id with that player's list of recorded violations.
 */
package com.belsalor.models;

import java.util.List;
import java.util.UUID;

public record PlayerViolationData(
    UUID playerId,
    List<Violation> violations
) {}
