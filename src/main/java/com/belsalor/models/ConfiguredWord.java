package com.belsalor.models;

/**
 * One configured word with its punishment command, default hours and messages.
 */
public record ConfiguredWord(
    String word,
    String punishmentCommand, // Comando a executar quando a palavra é detectada
    int durationHours,       // Duração padrão do punishment em horas
    String warnMessage,      // Mensagem de aviso para o jogador
    String adminAlert        // Mensagem de alerta para admins
) {}
