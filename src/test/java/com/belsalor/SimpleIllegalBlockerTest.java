/*
 * Each test writes an edited copy of the packaged config.yml into a fresh numbered folder, starts
 * a Server there, feeds it console lines such as join, chat, cmd, hit and quit, and checks the
 * printed lines. Each console line is handled to completion before run moves on, so chat and
 * command results are counted at once. Punishments and combat ends are waited for with await
 * instead.
 */
package com.belsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the plug-in on the stand-in server and drives it from console lines, as a user would.
 */
class SimpleIllegalBlockerTest {

    /**
     * The section signs are what ColorUtils.format makes of the '&' codes in config.yml, so the
     * expected lines hold them in place of '&'.
     */
    private static final String BLOCKED = "§c[BLOCKED] §fInappropriate language.";
    private static final String IN_COMBAT = "§c[COMBAT] §fYou are in combat.";
    private static final String STARTED = "§c⚔ §fCombat started!";
    private static final String ENDED = "§a✓ §fCombat ended.";

    @TempDir
    Path dir;
    private Server server;
    /**
     * Names each start's folder, so a second start in one test gets a plugins folder of its own;
     * configFile reads it, so it must be raised first.
     */
    private int starts;

    /** Starts the plug-in in a new folder, its config.yml the default one with each old text replaced by the next. */
    private void start(String... edits) throws IOException {
        stop();
        String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
        for (int i = 0; i < edits.length; i += 2) {
            // A missing old text fails the test, so a mistyped edit cannot quietly leave the
            // default; edits come in old and new pairs, and an odd count throws.
            assertTrue(config.contains(edits[i]), edits[i]);
            config = config.replace(edits[i], edits[i + 1]);
        }
        Path root = dir.resolve(String.valueOf(++starts));
        Files.createDirectories(root.resolve("plugins/SimpleIllegalBlocker"));
        Files.writeString(configFile(), config);
        server = Server.start(root.toFile());
    }

    private Path configFile() {
        return dir.resolve(starts + "/plugins/SimpleIllegalBlocker/config.yml");
    }

    @AfterEach
    void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private void run(String... lines) {
        for (String line : lines) {
            server.console(line);
        }
    }

    private long count(String line) {
        return server.getOutput().stream().filter(line::equals).count();
    }

    private long consoleCommands() {
        // The server prints a console line that no plug-in command takes as "[console] ...", so
        // this counts console-run commands such as punishments.
        return server.getOutput().stream().filter(line -> line.startsWith("[console]")).count();
    }

    /** Polls, for at most ten seconds, until the line has been shown. */
    private void await(String line) throws InterruptedException {
        for (int i = 0; i < 200 && count(line) == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, count(line), line);
    }

    /** Punishes a marker player and waits for it, so that punishments queued before it have run. */
    private void settle() throws InterruptedException {
        // Under the default config "hack" draws "mute Marker 12h", the same punishment
        // commandFilter checks for Steve.
        run("join Marker", "chat Marker hack");
        await("[console] mute Marker 12h");
    }

    @Test
    void chatFilter() throws Exception {
        // Replacing the kick template with a ban one makes the blocked cheat message show as "ban
        // Steve 1h cheat".
        start("kick {player} {word}", "ban {player} {hours}h {word}");
        run("join Steve", "chat Steve hello", "chat Steve no cheat!");
        assertEquals(1, count("<Steve> hello"));
        assertEquals(0, count("<Steve> no cheat!"));
        assertEquals(1, count("[to Steve] §c[BLOCKED] §fNo cheating talk."));
        await("[console] ban Steve 1h cheat");
        assertEquals(1, consoleCommands());
    }

    @Test
    void commandFilter() throws Exception {
        start();
        run("join Steve", "join Alex", "cmd Steve /msg Alex hack");
        assertEquals(0, count("[Steve] msg Alex hack"));
        assertEquals(1, count("[to Steve] " + BLOCKED));
        await("[console] mute Steve 12h");

        // Once Steve is tagged, the same command still draws only the word warning and no combat
        // message.
        run("hit Steve Alex", "cmd Steve /msg Alex hack");
        assertEquals(2, count("[to Steve] " + BLOCKED));
        assertEquals(0, count("[to Steve] " + IN_COMBAT));
    }

    @Test
    void combatTagging() throws Exception {
        // One second instead of twenty lets the end messages arrive within await's limit.
        start("duration: 20", "duration: 1");
        run("join Steve", "join Alex", "hit Steve Alex", "hit Alex Steve");
        assertEquals(1, count("[to Steve] " + STARTED));
        assertEquals(1, count("[to Alex] " + STARTED));
        // Checked right after the hits, so the end message comes from a later task, not from the
        // hits themselves.
        assertEquals(0, count("[to Alex] " + ENDED));
        await("[to Alex] " + ENDED);
        await("[to Steve] " + ENDED);
    }

    @Test
    void combatCommandRestriction() throws Exception {
        start();
        run("join Steve", "join Alex", "cmd Alex /tpa Steve", "hit Steve Alex", "cmd Alex /tpa Steve");
        assertEquals(1, count("[Alex] tpa Steve"));
        assertEquals(1, count("[to Alex] " + IN_COMBAT));

        // In list mode /spawn is refused whatever its case, while /tpa, refused in all mode above,
        // runs.
        start("restriction-type: all", "restriction-type: list");
        run("join Steve", "join Alex", "hit Steve Alex", "cmd Alex /spawn", "cmd Alex /SPAWN", "cmd Alex /tpa Steve");
        assertEquals(0, count("[Alex] spawn") + count("[Alex] SPAWN"));
        assertEquals(2, count("[to Alex] " + IN_COMBAT));
        assertEquals(1, count("[Alex] tpa Steve"));
    }

    @Test
    void combatLogout() throws Exception {
        start();
        run("join Steve", "join Alex", "join Bob", "quit Bob", "hit Steve Alex", "quit Alex");
        await("[console] tempban Alex 24h");
        settle();
        assertEquals(0, count("[console] tempban Bob 24h"));

        // The punishment-command text picks the logout section's enabled flag out of the config's
        // other enabled flags.
        start("enabled: true\n    punishment-command: \"tempban", "enabled: false\n    punishment-command: \"tempban");
        run("join Steve", "join Alex", "hit Steve Alex", "quit Alex");
        settle();
        assertEquals(0, count("[console] tempban Alex 24h"));
    }

    @Test
    void sibReload() throws Exception {
        start();
        run("join Steve");
        // The file changes while the server runs, with hack giving way to spam at 3 hours, so only
        // a reload blocks spam and lets hack pass.
        Files.writeString(configFile(), Files.readString(configFile()).replace("hack: 12", "spam: 3"));
        run("sib reload", "chat Steve spam", "chat Steve hack", "sib");
        assertEquals(1, count("§a[SIB] §fConfiguration reloaded."));
        assertEquals(0, count("<Steve> spam"));
        assertEquals(1, count("<Steve> hack"));
        await("[console] mute Steve 3h");
        // Bare "sib" returns false, so PluginCommand sends plugin.yml's usage with <command>
        // filled in as sib.
        assertEquals(1, count("/sib reload"));
    }

    @Test
    void wordMatchingRules() throws Exception {
        start();
        run("join Steve", "chat Steve xHaCkx");
        assertEquals(0, count("<Steve> xHaCkx"));

        start("partial-word-matching: true", "partial-word-matching: false");
        run("join Steve", "chat Steve hackish", "chat Steve hack!");
        // With partial matching off, hackish passes but "hack!" is blocked, so punctuation ends a
        // word.
        assertEquals(1, count("<Steve> hackish"));
        assertEquals(0, count("<Steve> hack!"));

        start("language-detection:\n  enabled: true", "language-detection:\n  enabled: false");
        run("join Steve", "chat Steve hack");
        assertEquals(1, count("<Steve> hack"));
    }

    @Test
    void wordEntryRules() throws Exception {
        // Adds spam as a section with only a warn message, and bad as plain text instead of a
        // number or a section.
        start("hack: 12\n", "hack: 12\n    spam:\n      warn-message: \"&eNo spam.\"\n    bad: text\n");
        run("join Steve", "chat Steve spam", "chat Steve bad");
        assertEquals(1, count("[to Steve] §eNo spam."));
        // The spam entry names no hours, and its punishment shows 0h.
        await("[console] mute Steve 0h");
        assertEquals(1, count("<Steve> bad"));
    }

}
