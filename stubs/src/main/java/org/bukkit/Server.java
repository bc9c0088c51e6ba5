// Stand-in for the server that loads these plug-ins: not a real server, only what the plug-ins
// and their tests call, and a console to drive it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

/**
 * Loads plug-ins, runs their commands, join handlers and tasks, and keeps the players and worlds.
 * It is its own plug-in manager, scheduler and messenger. Its clock counts ticks, 20 a second:
 * the console moves it in real time, tests move it on with runTasks.
 */
public class Server {
    private final File pluginsFolder;
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Map.Entry<EventPriority, Consumer<Object>>> handlers = new ArrayList<>();
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private final Set<List<Object>> channels = new HashSet<>();
    public long tick;

    private Server(File folder) {
        pluginsFolder = new File(folder, "plugins");
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
            worlds.put(name, new World(name));
        }
        Bukkit.server = this;
    }

    /**
     * Starts a server in the folder: loads every plug-in named (a jar or a classes folder), then
     * enables them in that order.
     */
    public static Server start(File folder, String... plugins) throws ReflectiveOperationException, IOException {
        Server server = new Server(folder);
        for (String plugin : plugins) {
            server.plugins.add(new PluginClassLoader(new File(plugin), server).getPlugin());
        }
        for (JavaPlugin plugin : server.plugins) {
            plugin.onEnable();
        }
        return server;
    }

    /**
     * Starts the server in the folder "server" with the plug-ins named, then reads console lines
     * until "stop" or the end of input.
     */
    public static void main(String[] args) throws Exception {
        Server server = start(new File("server"), args);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long start = System.currentTimeMillis();
        boolean stopping = false;
        // Tasks already scheduled still run after "stop".
        while (!stopping || !server.tasks.isEmpty()) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            long now = (System.currentTimeMillis() - start) / 50;
            server.runTasks(now);
            server.tick = now;
            if (line == null || stopping) {
                continue;
            }
            if (line.equals("stop")) {
                stopping = true;
                continue;
            }
            try {
                server.console(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /**
     * One console line: join NAME, tp NAME WORLD X Y Z YAW PITCH, op NAME, as NAME COMMAND..., or a
     * console command.
     */
    public void console(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "join":
                Player player = new Player(words[1], new Location(getWorld("world"), 0, 64, 0, 0, 0));
                players.put(words[1], player);
                PlayerJoinEvent event = new PlayerJoinEvent(player);
                for (Map.Entry<EventPriority, Consumer<Object>> handler : handlers) {
                    handler.getValue().accept(event);
                }
                break;
            case "tp":
                getPlayer(words[1]).teleport(new Location(getWorld(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]), Double.parseDouble(words[5]),
                        Float.parseFloat(words[6]), Float.parseFloat(words[7])));
                break;
            case "op":
                getPlayer(words[1]).op = true;
                break;
            case "as":
                dispatchCommand(getPlayer(words[1]), line.split(" ", 3)[2].replaceFirst("^/", ""));
                break;
            default:
                dispatchCommand(console, line);
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
        return false;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    /** A logger whose lines go to the console, each after the prefix. */
    public Logger getLogger(String prefix) {
        return new Logger(null, null) {
            @Override
            public void log(LogRecord record) {
                console.sendMessage(prefix + record.getMessage());
            }
        };
    }

    public Server getPluginManager() {
        return this;
    }

    /** Each @EventHandler method of the listener is called, by its priority, for the events it takes. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found, unlike Bukkit, which also registers handlers declared
        // private.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null) {
                handlers.add(new SimpleEntry<>(handler.priority(), event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }));
            }
        }
        handlers.sort(Map.Entry.comparingByKey());
    }

    public Server getScheduler() {
        return this;
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new SimpleEntry<>(tick + delay, task));
        // The id is the count of queued tasks, so ids repeat once tasks have run. Bukkit gives
        // each task its own id.
        return tasks.size();
    }

    /** Runs every scheduled task, in order, the clock moving on to each one's tick. */
    public void runTasks() {
        runTasks(Long.MAX_VALUE);
    }

    private void runTasks(long until) {
        while (!tasks.isEmpty()) {
            Map.Entry<Long, Runnable> next = tasks.stream().min(Map.Entry.comparingByKey()).get();
            if (next.getKey() > until) {
                return;
            }
            tasks.remove(next);
            tick = next.getKey();
            next.getValue().run();
        }
    }

    public Server getMessenger() {
        return this;
    }

    public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
        channels.add(Arrays.asList(plugin, channel));
    }

    public boolean isOutgoingChannelRegistered(JavaPlugin plugin, String channel) {
        return channels.contains(Arrays.asList(plugin, channel));
    }
}
