/*
 * Plugin entry point that, on enable, merges default config keys into the saved file and binds the
 * commands to their executors. It also registers the outgoing proxy channel and itself as join
 * listener, then may build the start bar by running /boss from the console. Players who join later
 * get the current bar, and disabling removes its viewers.
 */
package us.teltalix;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // Keys missing from the saved file are filled from the bundled defaults, which saveConfig
        // then writes out.
        getConfig().options().copyDefaults(true);
        saveConfig();
        getCommand("boss").setExecutor(new BarCommand());
        // A separate instance still works because the bar lives in a static field.
        getCommand("delboss").setExecutor(new BarCommand());
        getCommand("breload").setExecutor(new reload());
        getCommand("bossbarset").setExecutor(new Help());
        getCommand("gameend").setExecutor(new GameEnd());
        // GameEnd sends players on through the proxy's channel, which must be registered first.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        getServer().getPluginManager().registerEvents(this, this);
        Bukkit.getConsoleSender()
                .sendMessage("§aBossBarSet v" + getDescription().getVersion() + " by " + '§' + "2exampledev" + '§' + "a has been enabled!");
        String JoinBarEnabled = getConfig().getString("start-bar-enabled");
        // The check ignores case, so true or TRUE both enable the start bar.
        if (JoinBarEnabled.equalsIgnoreCase("TRUE")) {
            String JoinBar = getConfig().getString("start-bar");
            String command = "boss " + JoinBar;
            // With the console as sender, BarCommand skips placeholder expansion for this bar.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
        }
    }

    public String barcolor = getConfig().getString("bar-color");

    /**
     * Viewers are detached so no bar is left on clients after the plugin stops: this clears the
     * shared bar for everyone still online.
     */
    @Override
    public void onDisable() {
        if (BarCommand.bossbar != null) {
            BarCommand.bossbar.removeAll();
        }
        Bukkit.getConsoleSender().sendMessage("§cBossBarSet by §4exampledev§c has been disabled!");
    }

    /**
     * HIGHEST runs this handler after lower-priority join handlers.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onLogin(PlayerJoinEvent event) {
        Player eventp = event.getPlayer();
        if (BarCommand.bossbar != null) {
            BarCommand.bossbar.addPlayer(eventp);
        }
    }
}
