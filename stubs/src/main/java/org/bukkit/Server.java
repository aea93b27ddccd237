/*
 * Unlike Bukkit's Server, an interface the real server implements, this class drives one plug-in
 * itself, running each console line, enable and stop on a single executor thread and waiting for
 * it.
 */
package org.bukkit;

// Stand-in for the Minecraft server, not the real one: it holds the server's state, loads the one
// plug-in that plugin.yml on the classpath names, and drives it from console lines.

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Server {

    private final File root;
    /** The server's main thread: console lines and runTask tasks run here, one at a time. */
    private final ExecutorService mainThread = Executors.newSingleThreadExecutor();
    private final BukkitScheduler scheduler = new BukkitScheduler(mainThread);
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new ConcurrentHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<String> output = new CopyOnWriteArrayList<>();
    private final CommandSender console = new CommandSender() {
        @Override public String getName() {
            return "console";
        }
        @Override public void sendMessage(String message) {
            print(message);
        }
    };
    private String pluginName;
    private JavaPlugin plugin;

    private Server(File root) {
        this.root = root;
    }

    /** Reads console lines from standard input until "stop" or the end of input. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Server server = start(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) {
                server.console(line.trim());
            }
        }
        server.stop();
        System.exit(0);
    }

    /** Starts a server whose working folder is root, and enables the plug-in. */
    public static Server start(File root) {
        Server server = new Server(root);
        Bukkit.setServer(server);
        server.call(server::load);
        return server;
    }

    @SuppressWarnings("unchecked")
    private Object load() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        pluginName = (String) description.get("name");
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        // Only each command's usage is read from plugin.yml; aliases and permissions declared
        // there are ignored, which Bukkit honours.
        declared.forEach((name, values) -> commands.put(name, new PluginCommand(String.valueOf(values.get("usage")))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    /** Handles one console line on the main thread, as the server does with what is typed. */
    public void console(String line) {
        call(() -> handle(line));
    }

    /** Disables the plug-in and stops the server's threads. */
    public void stop() {
        call(() -> {
            if (plugin != null) {
                plugin.onDisable();
            }
            return null;
        });
        scheduler.cancelAll();
        mainThread.shutdown();
    }

    private void call(Callable<?> task) {
        try {
            mainThread.submit(task).get();
        } catch (ExecutionException e) {
            System.err.println(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private Object handle(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "join" -> {
                players.put(words[1], new Player(words[1]));
                print(words[1] + " joined the game");
            }
            case "chat" -> {
                // The chat event fires here on the main thread, while Bukkit usually fires
                // AsyncPlayerChatEvent for player chat off that thread.
                if (!pluginManager.callEvent(new AsyncPlayerChatEvent(player(words[1]), words[2])).isCancelled()) {
                    print("<" + words[1] + "> " + words[2]);
                }
            }
            case "cmd" -> {
                Player player = player(words[1]);
                if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, words[2])).isCancelled()) {
                    dispatchCommand(player, words[2].substring(1));
                }
            }
            case "hit" -> pluginManager.callEvent(new EntityDamageByEntityEvent(player(words[1]), player(words[2])));
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
                players.remove(words[1]);
                print(words[1] + " left the game");
            }
            default -> dispatchCommand(console, line);
        }
        return null;
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("No player named " + name + " is online");
        }
        return player;
    }

    /** A plug-in's command goes to its executor; any other command is printed as the sender ran it. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            print("[" + sender.getName() + "] " + line);
            return true;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Prints a line of the server's output and keeps it, so tests can read what was shown. */
    public void print(String line) {
        System.out.println(line);
        output.add(line);
    }

    public List<String> getOutput() {
        return new ArrayList<>(output);
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public File getDataFolder() {
        return new File(root, "plugins/" + pluginName);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

}
