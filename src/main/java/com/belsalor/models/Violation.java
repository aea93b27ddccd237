package com.belsalor.models;

import java.util.UUID;

/**
 * One entry per detection; durationHours is a whole number of hours.
 */
public record Violation(
    UUID playerId,
    String word,              // Palavra que foi detectada
    String punishment,        // Tipo de punição aplicada
    long timestamp,           // Momento da detecção
    int durationHours         // Duração em horas
) {}
