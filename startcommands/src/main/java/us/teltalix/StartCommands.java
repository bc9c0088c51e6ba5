/*
 * Runs a list of commands from the console once, a set delay after the plugin starts, and runs
 * another list each time a player joins, either as that player or as the console. onEnable writes
 * default config values and registers this object as the join listener. It also gives the
 * startcommands command to StartCommandsCMD and then schedules the startup batch. Both batches
 * read their lists from the shared plugin config when they run, so a reload changes what runs
 * afterwards.
 */
package us.teltalix;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class StartCommands extends JavaPlugin implements Listener, CommandExecutor {

  @Override
  public void onEnable() {
    getConfig().options().copyDefaults(true);
    saveConfig();
    getServer().getPluginManager().registerEvents(this, this);
    getCommand("startcommands").setExecutor(new StartCommandsCMD());

    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Start Commands " + "v" + this.getDescription().getVersion() + " by " + "§2plugindev" + "§a has been enabled!");
    // A missing key reads as 0, which runs the batch on the next tick; 5 seconds becomes 20 * 5 =
    // 100 ticks.
    int startcmdswait = getConfig().getInt("wait-before-start-commands-seconds");
    // delay is given in seconds, the scheduler counts ticks (20 per second)
    JavaPlugin.getProvidingPlugin(StartCommands.class).getServer().getScheduler().scheduleSyncDelayedTask(JavaPlugin.getProvidingPlugin(StartCommands.class), new Runnable() {
      public void run() {
        // The list is read inside run rather than at enable, so it is the list in the config when
        // the delay ends.
        List<String> commands = JavaPlugin.getProvidingPlugin(StartCommands.class).getConfig().getStringList("commands");
        for (String s : commands) {
          Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
        }
      }
    }, 20L * startcmdswait);

  }

  @Override
  public void onDisable() {
    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Start Commands by " + "§4plugindev" + "§c has been disabled!");
  }

  @EventHandler(priority = EventPriority.HIGHEST)
  public void onLogin(PlayerJoinEvent e) {
    // The config is read again on every join, so reloaded values apply to the next player without
    // a restart.
    String plcmdsenabled = getConfig().getString("playerjoin-cmds-enabled");
    // The value is compared as text and ignoring case, so both true and TRUE turn the join
    // commands on.
    if (!plcmdsenabled.equalsIgnoreCase("true")) {
      return;
    }
    String exepl = getConfig().getString("execute-as-player");
    List<String> plcommands = JavaPlugin.getProvidingPlugin(StartCommands.class).getConfig().getStringList("playerjoin-commands");
    // The same text test picks the sender: the joining player runs the commands with their own
    // permissions, otherwise the console runs them.
    if (exepl.equalsIgnoreCase("true")) {
      for (String cmd : plcommands) {
        Bukkit.dispatchCommand(e.getPlayer(), cmd);
      }
        } else {
      for (String cmd : plcommands) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
      }
    }

  }

}
