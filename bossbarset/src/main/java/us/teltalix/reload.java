package us.teltalix;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class reload implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only the file is reread. The current bar keeps its colour and style until the next
        // /boss. Only later reads see new values; the start bar was already built in onEnable.
        Plugin.getProvidingPlugin(Plugin.class).reloadConfig();
        sender.sendMessage(ChatColor.RED + "NOTE: If you enabled/changed the start-bar, then you must restart the server!");
        sender.sendMessage(ChatColor.GREEN + "The config has been reloaded!");
        return true;
    }
}
