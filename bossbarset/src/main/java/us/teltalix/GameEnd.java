/*
 * Announces to every online player that they will be moved to the server named in the plugin
 * config, then after a delay sends each of them a Connect request over the BungeeCord
 * plugin-message channel. With no argument the delay comes from the config's time-before-send.
 * With one argument, that number of seconds overrides it, falling back to the config value when it
 * does not parse. Any other argument count returns false.
 */
package us.teltalix;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GameEnd implements CommandExecutor{

	@Override
	public boolean onCommand
    (CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0) {
		    String server = Plugin.getProvidingPlugin(Plugin.class).getConfig().getString("server");
            int PreWaitTime = Plugin.getProvidingPlugin(Plugin.class).getConfig().getInt("time-before-send");
            for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                p.sendMessage(" ");
                p.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "You will be sent to " + server + " in " + PreWaitTime + " seconds");
                p.sendMessage(" ");
            }
            // The scheduler counts in ticks at 20 per second, so a 5 second wait becomes 100
            // ticks, and the task runs on the main server thread.
            Plugin.getProvidingPlugin(Plugin.class).getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getProvidingPlugin(Plugin.class), new Runnable() {
                public void run() {
                    ByteArrayDataOutput out = ByteStreams.newDataOutput();
                    // Players are looked up again when the task fires, so those who joined during
                    // the wait are sent too and those who left are skipped.
                    for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                        out.writeUTF("Connect");
                        out.writeUTF(server);
                        p.sendPluginMessage(Plugin.getProvidingPlugin(Plugin.class), "BungeeCord", out.toByteArray());
                    }
                }
            }, PreWaitTime * 20L);
		} else if (args.length == 1) {
		    int PreWaitTime;
		    String server = Plugin.getProvidingPlugin(Plugin.class).getConfig().getString("server");
            PreWaitTime = Plugin.getProvidingPlugin(Plugin.class).getConfig().getInt("time-before-send");
            try {
                // A parse failure leaves the config value in place, while zero or negative numbers
                // parse and are used as given.
                PreWaitTime = Integer.parseInt(args[0]);
            } catch (Exception e) {
                sender.sendMessage(ChatColor.RED + "You can only put a number there, silly! Using config wait time.");}
            for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                // Only exactly 1 gets the singular "second"; the no-argument branch always says
                // "seconds".
                if (PreWaitTime == 1) {
                    p.sendMessage(" ");
                    p.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "You will be sent to " + server + " in " + PreWaitTime + " second");
                    p.sendMessage(" ");
                } else {
                    p.sendMessage(" ");
                    p.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "You will be sent to " + server + " in " + PreWaitTime + " seconds");
                    p.sendMessage(" ");
                }
			}
            Plugin.getProvidingPlugin(Plugin.class).getServer().getScheduler().scheduleSyncDelayedTask(Plugin.getProvidingPlugin(Plugin.class), new Runnable() {
                public void run() {
                    ByteArrayDataOutput out = ByteStreams.newDataOutput();
                    for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                        out.writeUTF("Connect");
                        out.writeUTF(server);
                        p.sendPluginMessage(Plugin.getProvidingPlugin(Plugin.class), "BungeeCord", out.toByteArray());
                    }
                }
            }, PreWaitTime * 20L);
		} else {
			// Returning false makes Bukkit reply with the command's usage message.
			return false;
		}
		return true;
	}
}
