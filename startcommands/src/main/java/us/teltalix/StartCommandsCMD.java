/*
 * Handles the startcommands command. With no arguments it prints a help list. The reload argument
 * re-reads the plugin config, and info prints the version and description taken from the plugin
 * description.
 */
package us.teltalix;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class StartCommandsCMD implements CommandExecutor {

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label,
      String[] args) {

    if (args.length == 0) {
      sender.sendMessage(ChatColor.GREEN + "StartCommands v" + JavaPlugin
          .getProvidingPlugin(StartCommands.class).getDescription().getVersion() + " made by"
          + ChatColor.DARK_GREEN + " plugindev");
      sender.sendMessage(ChatColor.BLUE + "/startcommands " + ChatColor.GOLD + " Will show this!");
      sender.sendMessage(
          ChatColor.BLUE + "/startcommands reload " + ChatColor.GOLD + " Will reload the config");
      sender.sendMessage(ChatColor.BLUE + "/startcommands info " + ChatColor.GOLD
          + " Will show stuff like version, author etc.");

      return true;
    }

    // Subcommand names are matched ignoring case.
    if (args[0].equalsIgnoreCase("reload")) {
      // Only reload checks a permission; any sender can see help and info.
      if (sender.hasPermission("startcommands.reload")) {
        // The startup task and the join handler both read this config when they run, so new values
        // reach the next join, and the startup batch too if its delay has not ended.
        JavaPlugin.getProvidingPlugin(StartCommands.class).reloadConfig();
        sender.sendMessage(ChatColor.GREEN + "Config reloaded!");

        return true;
      } else {
        sender.sendMessage(ChatColor.RED + "You must have the permission " + "startcommands.reload" + " to do that!");

        // Returning true even when the sender is refused stops Bukkit from printing the command's
        // usage text.
        return true;
      }
    } else if (args[0].equalsIgnoreCase("info")) {
      sender.sendMessage(ChatColor.GOLD + "StartCommands v" + JavaPlugin
          .getProvidingPlugin(StartCommands.class).getDescription().getVersion() + " made by"
          + ChatColor.YELLOW + " plugindev" + ChatColor.GOLD + ". Description: " + ChatColor.YELLOW + JavaPlugin
          .getProvidingPlugin(StartCommands.class).getDescription().getDescription());

      return true;
    }


    // An unknown subcommand sends no message and still returns true.
    return true;
  }

}
