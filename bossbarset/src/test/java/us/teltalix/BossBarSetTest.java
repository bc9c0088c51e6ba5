/*
 * Tests the boss-bar plug-in end to end. Each test starts a server in a fresh folder with the
 * plug-in's compiled classes, drives it through console lines, and reads back what each sender
 * received. The start helper optionally writes config.yml, then joins an op and a non-op player,
 * so message indices in the asserts count from those joins.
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
 * Drives the BossBarSet plug-in on the stand-in server, loaded from its built classes as from a jar.
 */
class BossBarSetTest {
    /**
     * JUnit gives each test its own empty folder, so a config saved by one test never reaches
     * another.
     */
    @TempDir
    Path folder;
    Server server;

    private Path config() {
        return folder.resolve("plugins/BossBarSet/config.yml");
    }

    /** Starts the server with the given config.yml, if any, and Alice (an op) and Bob online. */
    private void start(String config) throws Exception {
        // With null no file is written, and the plug-in is left to create config.yml itself.
        if (config != null) {
            Files.createDirectories(config().getParent());
            Files.writeString(config(), config);
        }
        server = Server.start(folder.toFile(), "target/classes");
        server.console("join Alice");
        server.console("op Alice");
        server.console("join Bob");
    }

    /**
     * The live message list: later sends append to it, so sizes and sub-list indices depend on
     * everything sent before.
     */
    private List<String> lines(String name) {
        return server.getPlayer(name).messages;
    }

    @Test
    void startBarIsMadeAtEnableAndShownToWhoJoins() throws Exception {
        start("start-bar-enabled: true\nstart-bar: '&aHello %player_name%'\n");
        String config = Files.readString(config());
        // The saved file keeps the written key and also gains defaults such as bar-color, which
        // the written text lacked.
        assertTrue(config.contains("bar-color: BLUE") && config.contains("start-bar-enabled: true"), config);
        List<String> console = server.getConsoleSender().messages;
        assertTrue(console.contains("§cSorry, but you may not use placeholders in server-start bars!"));
        // The placeholder is refused, but the bar is still made, with colour codes translated and
        // %player_name% left as typed.
        assertTrue(console.contains("§aSet boss bar to  §aHello %player_name%"));
        // Bob's first line is the bar shown when he joins; the bar prints title, colour, style and
        // progress, so 1.0 means full progress was set.
        assertEquals("boss bar shown:  §aHello %player_name% (BLUE, SOLID, 1.0)", lines("Bob").get(0));
    }

    @Test
    void bossSetsOneBarForEveryone() throws Exception {
        start(null);
        // The console strips one leading slash, and %player_name% expands to the sender's name, so
        // Bob too sees the op's name.
        server.console("as Alice /boss &cHi %player_name%");
        assertTrue(lines("Alice").contains("§aSet boss bar to  §cHi Alice"));
        assertTrue(lines("Bob").contains("boss bar shown:  §cHi Alice (BLUE, SOLID, 1.0)"));
        server.console("as Alice boss again");
        // Entry 0 is the first bar; the old bar must be hidden before the new one is shown, giving
        // entries 1 and 2 in that order.
        assertEquals(List.of("boss bar hidden:  §cHi Alice (BLUE, SOLID, 1.0)", "boss bar shown:  again (BLUE, SOLID, 1.0)"),
                lines("Bob").subList(1, 3));
        server.console("as Alice boss");
        // With no text the executor returns false, so the usage is sent with <command> replaced by
        // the label.
        assertEquals("/boss {text with color codes}", lines("Alice").get(lines("Alice").size() - 1));
        server.console("as Bob boss mine");
        // Bob is not op, so the permission check refuses him, and this is his only line after the
        // three bar messages.
        assertEquals(List.of("You do not have permission to use /boss."), lines("Bob").subList(3, lines("Bob").size()));
    }

    @Test
    void delbossRemovesTheBarOnce() throws Exception {
        start(null);
        server.console("as Alice boss up");
        server.console("as Alice delboss");
        assertTrue(lines("Bob").contains("boss bar hidden:  up (BLUE, SOLID, 1.0)"));
        assertTrue(lines("Alice").contains("§cThe bossbar has been removed"));
        // With no bar left, a second delboss must send Alice nothing, not even the usage.
        int received = lines("Alice").size();
        server.console("as Alice delboss");
        assertEquals(received, lines("Alice").size());
    }

    @Test
    void breloadRereadsTheConfigFile() throws Exception {
        start(null);
        // Edits the file the plug-in saved at enable, so only a reread from disk can change the
        // next bar's colour.
        Files.writeString(config(), Files.readString(config()).replace("bar-color: BLUE", "bar-color: RED"));
        server.console("as Alice breload");
        assertTrue(lines("Alice").contains("§cNOTE: If you enabled/changed the start-bar, then you must restart the server!"));
        assertTrue(lines("Alice").contains("§aThe config has been reloaded!"));
        server.console("as Alice boss red");
        assertTrue(lines("Bob").contains("boss bar shown:  red (RED, SOLID, 1.0)"));
    }

    @Test
    void bossbarsetShowsTheMenuOrTheUsage() throws Exception {
        start(null);
        server.console("as Bob bossbarset");
        // Bob is not op, so reaching the menu shows this command carries no permission.
        assertTrue(lines("Bob").contains("§aBossBarSet v1.0§a made by§2 exampledev"));
        assertTrue(lines("Bob").contains("§b/gameend"));
        server.console("as Bob bossbarset help");
        assertEquals("/bossbarset", lines("Bob").get(lines("Bob").size() - 1));
    }

    @Test
    void stopHidesTheBar() throws Exception {
        start(null);
        server.console("as Alice boss bye");
        // stop calls onDisable on each plug-in, which must hide the live bar.
        server.stop();
        assertTrue(lines("Bob").contains("boss bar hidden:  bye (BLUE, SOLID, 1.0)"));
        assertTrue(server.getConsoleSender().messages.contains("§cBossBarSet by §4exampledev§c has been disabled!"));
    }

    @Test
    void gameendSendsEveryoneOnlineOnAfterTheConfiguredWait() throws Exception {
        start(null);
        server.console("as Bob gameend");
        assertTrue(lines("Alice").contains("§a§lYou will be sent to lobby in 10 seconds"));
        // Carol joins after scheduling yet is still sent, so the online players are read when the
        // task fires.
        server.console("join Carol");
        server.runTasks();
        // runTasks moves the clock to the task's tick: 10 seconds at 20 ticks a second is 200.
        assertEquals(200, server.tick);
        for (String name : List.of("Alice", "Bob", "Carol")) {
            assertTrue(lines(name).contains("plugin message on BungeeCord: Connect lobby"), name);
        }
    }

    @Test
    void gameendTakesTheWaitInSeconds() throws Exception {
        start(null);
        // A console sender works too; 1 second is 20 ticks, and the notice is singular.
        server.console("gameend 1");
        assertTrue(lines("Bob").contains("§a§lYou will be sent to lobby in 1 second"));
        server.runTasks();
        assertEquals(20, server.tick);
        // A non-number falls back, after a warning, to the configured 10 seconds.
        server.console("as Bob gameend soon");
        assertTrue(lines("Bob").contains("§cYou can only put a number there, silly! Using config wait time."));
        assertTrue(lines("Bob").contains("§a§lYou will be sent to lobby in 10 seconds"));
        server.console("as Bob gameend 1 2");
        assertEquals("/gameend [seconds]", lines("Bob").get(lines("Bob").size() - 1));
    }
}
