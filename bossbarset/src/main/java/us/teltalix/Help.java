/*
 * Handles the help command by printing a colored menu that lists the description, usage and
 * permission of each command, but only when no arguments are given. With any arguments it returns
 * false, and Bukkit then shows the command's usage message.
 */
package us.teltalix;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Help implements CommandExecutor{
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length == 0) {
            // Blank lines separate the menu from earlier chat.
            sender.sendMessage(" ");
            sender.sendMessage(" ");
            // The version comes from the plugin description of the plugin that loaded the Plugin
            // class, and "§a" is the section-sign form of green.
            sender.sendMessage("§aBossBarSet v" + Plugin.getProvidingPlugin(Plugin.class).getDescription().getVersion() + ChatColor.GREEN + " made by" + ChatColor.DARK_GREEN + " exampledev" );
            sender.sendMessage(ChatColor.GOLD + "Command Menu");
            sender.sendMessage(" ");
            sender.sendMessage(ChatColor.AQUA + "/boss");
            sender.sendMessage(ChatColor.BLUE + "   Description: " + ChatColor.DARK_AQUA + "Set the boss bar! (what this plugin is for!)");
            sender.sendMessage(ChatColor.BLUE + "   Usage: " + ChatColor.DARK_AQUA + "/boss {text with color codes}");
            sender.sendMessage(ChatColor.BLUE + "   Permission: " + ChatColor.DARK_AQUA + "bossbarset.set");
            sender.sendMessage(ChatColor.AQUA + "/delboss");
            sender.sendMessage(ChatColor.BLUE + "   Description: " + ChatColor.DARK_AQUA + "Remove the current bossbar (MAY NOT WORK FOR MULTIPLE BOSSBARS!)");
            sender.sendMessage(ChatColor.BLUE + "   Usage: " + ChatColor.DARK_AQUA + "/delboss");
            sender.sendMessage(ChatColor.BLUE + "   Permission: " + ChatColor.DARK_AQUA + "bossbarset.delete");
            sender.sendMessage(ChatColor.AQUA + "/breload");
            sender.sendMessage(ChatColor.BLUE + "   Description: " + ChatColor.DARK_AQUA + "Reloads the config");
            sender.sendMessage(ChatColor.BLUE + "   Usage: " + ChatColor.DARK_AQUA + "/breload");
            sender.sendMessage(ChatColor.BLUE + "   Permission: " + ChatColor.DARK_AQUA + "bossbarset.reload");
            sender.sendMessage(ChatColor.AQUA + "/bossbarset");
            sender.sendMessage(ChatColor.BLUE + "   Description: " + ChatColor.DARK_AQUA + "Shows this menu!");
            sender.sendMessage(ChatColor.BLUE + "   Usage: " + ChatColor.DARK_AQUA + "/bossbarset");
            sender.sendMessage(ChatColor.BLUE + "   Permission: " + ChatColor.DARK_AQUA + "none!");
            sender.sendMessage(ChatColor.AQUA + "/gameend");
            sender.sendMessage(ChatColor.BLUE + "   Description: " + ChatColor.DARK_AQUA + "Sends every online player to the configured server after a wait");
            sender.sendMessage(ChatColor.BLUE + "   Usage: " + ChatColor.DARK_AQUA + "/gameend [seconds]");
            sender.sendMessage(ChatColor.BLUE + "   Permission: " + ChatColor.DARK_AQUA + "none!");
            // Returning true tells Bukkit the command was handled, so no usage text is added.
            return true;
        }
        // Reached when arguments are present, for example "/bossbarset foo".
        return false;
    }
}
