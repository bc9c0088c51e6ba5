/*
 * Tests the join-spawn plug-in by starting a server in a fresh folder with its compiled classes
 * and reading what players and the console were sent. It covers creating the config only when
 * absent, storing a player's position on set, and teleporting joiners and go users there. Stored
 * blocks are centred by half a block on x and z.
 */
package us.teltalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the SpawnJoin plug-in on the stand-in server, loaded from its built classes as from a jar.
 */
class SpawnJoinTest {
    @TempDir
    Path folder;
    Server server;

    private Path config() {
        return folder.resolve("plugins/SpawnJoin/config.yml");
    }

    /**
     * Latest line sent to the named player, where each teleport shows up.
     */
    private String last(String name) {
        List<String> lines = server.getPlayer(name).messages;
        return lines.get(lines.size() - 1);
    }

    @Test
    void enableCreatesTheConfigOnlyWhenMissing() throws Exception {
        server = Server.start(folder.toFile(), "target/classes");
        assertTrue(server.getConsoleSender().messages.contains("[SpawnJoin] Config.yml not found, creating!"));
        // Without a config, the file written equals the config.yml bundled in the classes.
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(config()));

        // A partial config: restarting in the same folder must load it and leave the file
        // untouched.
        String mine = "world: world\nspawn-x: 5\nnotify-config: false\n";
        Files.writeString(config(), mine);
        server = Server.start(folder.toFile(), "target/classes");
        assertTrue(server.getConsoleSender().messages.contains("[SpawnJoin] Config.yml found, loading!"));
        assertEquals(mine, Files.readString(config()));
        server.console("join Alice");
        // spawn-x 5 becomes 5.5, the block centre; y 64.0 and z 0.5 come from keys the file lacks.
        assertEquals("teleported to world 5.5 64.0 0.5 facing 0.0 0.0", last("Alice"));
        server.console("op Alice");
        server.console("as Alice spawnjoin set");
        // notify-config false drops the follow-up hint, so the confirmation is the last line.
        assertEquals("§aJoin spawn set!", last("Alice"));
    }

    @Test
    void setStoresTheSpotThatJoinAndGoSendTo() throws Exception {
        server = Server.start(folder.toFile(), "target/classes");
        server.console("join Alice");
        server.console("op Alice");
        server.console("tp Alice world_nether 10.7 70.2 -3.2 91.6 -12.4");
        server.console("as Alice spawnjoin set");
        // Indices 0 and 1 are the join and tp teleports.
        assertEquals(List.of("§aJoin spawn set!", "§2You can fine-tune the yaw and pitch in the config! (you can disable this message there too)"),
                server.getPlayer("Alice").messages.subList(2, 4));
        String config = Files.readString(config());
        // Stored as blocks and whole degrees: 10.7 to 10, 70.2 to 70, -3.2 floored to -4, 91.6 to
        // 92.0, -12.4 to -12.0.
        for (String line : List.of("world: world_nether", "spawn-x: 10", "spawn-y: 70", "spawn-z: -4", "yaw: 92.0", "pitch: -12.0")) {
            assertTrue(config.contains(line + "\n"), config);
        }
        // Centred blocks: 10 + 0.5 = 10.5, y 70 as is, -4 + 0.5 = -3.5.
        String spawn = "teleported to world_nether 10.5 70.0 -3.5 facing 92.0 -12.0";
        server.console("join Bob");
        assertEquals(spawn, last("Bob"));
        server.console("tp Bob world 1 2 3 0 0");
        // Bob is not op: set leaves the file as it was and sends him nothing, so his last line is
        // still the tp.
        server.console("as Bob spawnjoin set");
        assertEquals(config, Files.readString(config()));
        assertEquals("teleported to world 1.0 2.0 3.0 facing 0.0 0.0", last("Bob"));
        // go needs no op and sends him back to the stored spot.
        server.console("as Bob spawnjoin go");
        assertEquals(spawn, last("Bob"));
        server.console("spawnjoin set");
        server.console("spawnjoin go");
        // The console is not a player, so both subcommands refuse it and the file stays unchanged.
        assertEquals(List.of("§cOnly players can use this command", "§cOnly players can use this command"),
                server.getConsoleSender().messages.subList(server.getConsoleSender().messages.size() - 2, server.getConsoleSender().messages.size()));
        assertEquals(config, Files.readString(config()));
    }

    @Test
    void helpShowsTheVersionOnlyWithoutArguments() throws Exception {
        server = Server.start(folder.toFile(), "target/classes");
        server.console("join Alice");
        server.console("as Alice spawnjoin");
        // No arguments show the version line; any argument shows the line without it.
        assertTrue(server.getPlayer("Alice").messages.contains("§aSpawnJoin v1.0 made by exampledev"));
        server.console("as Alice spawnjoin what");
        assertTrue(server.getPlayer("Alice").messages.contains("§aSpawnJoin made by exampledev"));
    }
}
