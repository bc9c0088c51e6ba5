/*
 * Tests the start-commands plug-in by writing a config.yml, starting a server in a fresh folder
 * with its compiled classes, and reading the lines the console and players received. Listed
 * commands run after a delay counted in ticks, or on each join as the player or the console.
 * Reload rereads the file.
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
 * Drives the StartCommands plug-in on the stand-in server, loaded from its built classes as from a
 * jar.
 */
class StartCommandsTest {
    /**
     * The info subcommand's text, expected wherever the listed commands run it.
     */
    static final String INFO = "§6StartCommands v1.0 made by§e plugindev§6. Description: "
            + "§eRuns commands as the console after the server starts, and when a player joins.";

    @TempDir
    Path folder;
    Server server;

    private Path config() {
        return folder.resolve("plugins/StartCommands/config.yml");
    }

    /**
     * Always writes the file, even when empty, before the plug-in loads and reads it.
     */
    private void start(String config) throws Exception {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), config);
        server = Server.start(folder.toFile(), "target/classes");
    }

    @Test
    void commandsRunAsTheConsoleAfterTheWait() throws Exception {
        start("wait-before-start-commands-seconds: 2\ncommands: [startcommands info, startcommands]\n");
        List<String> console = server.getConsoleSender().messages;
        // Console lines up to enable are skipped; the commands' output starts at this index.
        int enabled = console.size();
        server.runTasks();
        // A 2-second wait is 40 ticks, and the listed commands run in order: info, then the bare
        // command.
        assertEquals(40, server.tick);
        assertEquals(INFO, console.get(enabled));
        assertEquals("§aStartCommands v1.0 made by§2 plugindev", console.get(enabled + 1));
    }

    @Test
    void joinCommandsRunAsThePlayerOrTheConsoleWhileEnabled() throws Exception {
        start("playerjoin-cmds-enabled: true\nexecute-as-player: true\nplayerjoin-commands: [startcommands info]\n");
        List<String> console = server.getConsoleSender().messages;
        server.console("join Alice");
        // Run as the player, the output goes only to the joining player.
        assertEquals(List.of(INFO), server.getPlayer("Alice").messages);

        Files.writeString(config(), Files.readString(config()).replace("execute-as-player: true", "execute-as-player: false"));
        server.console("startcommands reload");
        assertEquals("§aConfig reloaded!", console.get(console.size() - 1));
        server.console("join Bob");
        // After a reload with execute-as-player false, the output goes to the console and Bob gets
        // nothing.
        assertEquals(INFO, console.get(console.size() - 1));
        assertEquals(List.of(), server.getPlayer("Bob").messages);

        Files.writeString(config(), Files.readString(config()).replace("playerjoin-cmds-enabled: true", "playerjoin-cmds-enabled: false"));
        server.console("startcommands reload");
        int received = console.size();
        server.console("join Carol");
        // With join commands disabled, a join adds no console line.
        assertEquals(received, console.size());
    }

    @Test
    void startcommandsShowsUsageAndInfoAndGuardsReload() throws Exception {
        start("");
        server.console("join Alice");
        server.console("as Alice startcommands");
        assertTrue(server.getPlayer("Alice").messages.contains("§9/startcommands reload §6 Will reload the config"));
        server.console("as Alice startcommands reload");
        // Alice is not op, and the refusal is the plug-in's own message naming the permission;
        // info needs none.
        assertTrue(server.getPlayer("Alice").messages.contains("§cYou must have the permission startcommands.reload to do that!"));
        server.console("as Alice startcommands info");
        assertTrue(server.getPlayer("Alice").messages.contains(INFO));
    }
}
