/*
 * Handles /spawnjoin. With no argument, or an unknown first argument, it prints help. "set" stores
 * the sender's block position, world name and rounded facing in the plugin config and saves it.
 * "go" reads the same keys back and teleports the sender there. These keys are the ones the join
 * handler reads, and every branch returns true, so Bukkit never prints the command's usage text.
 */
package us.teltalix;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnJoinCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// This length check guards the args[0] reads below.
		if(args.length != 0) {
				if(args[0].equalsIgnoreCase("set")) {
					// A sender without spawnjoin.set falls through to the else branch and gets no
					// message.
					if(sender.hasPermission("spawnjoin.set")){
						// Only a player has a spot to store; the console is refused.
						if(!(sender instanceof Player)) {
							sender.sendMessage(ChatColor.RED + "Only players can use this command");
							return true;
						}
						Player player = (Player) sender;
						// Block coordinates are floored, so x -3.2 is stored as -4, and a later
						// teleport with the +0.5 offset lands at -3.5.
						int x = player.getLocation().getBlockX();
						int y = player.getLocation().getBlockY();
						int z = player.getLocation().getBlockZ();
						String world = player.getWorld().getName();
						// Math.round on a float rounds to the nearest whole degree: 45.6 becomes
						// 46.0.
						float yaw = Math.round(player.getLocation().getYaw());
						float pitch = Math.round(player.getLocation().getPitch());
						SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().set("spawn-x", x);
						SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().set("spawn-y", y);
						SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().set("spawn-z", z);
						SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().set("world", world);
						SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().set("yaw", yaw);
						SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().set("pitch", pitch);
						// The join handler reads the same in-memory config through the same plugin
						// instance, so a new spot applies at once. Saving also writes it to
						// config.yml so it survives a restart.
						SpawnJoin.getProvidingPlugin(SpawnJoin.class).saveConfig();
						sender.sendMessage(ChatColor.GREEN + "Join spawn set!");
						// A missing notify-config key reads as false, which hides the tip.
						boolean notifyconfig = SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().getBoolean("notify-config");
						if(notifyconfig) {
							sender.sendMessage(ChatColor.DARK_GREEN + "You can fine-tune the yaw and pitch in the config! (you can disable this message there too)");
						}
						return true;
					} else {
						return true;
					}
					
				} else if (args[0].equalsIgnoreCase("go")) {
					// "go" has no permission check, which matches the help text "Permission:
					// none".
					if(!(sender instanceof Player)) {
						sender.sendMessage(ChatColor.RED + "Only players can use this command");
						return true;
					}
					Player player = (Player) sender;
					int xtp = SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().getInt("spawn-x");
					int ytp = SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().getInt("spawn-y");
					int ztp = SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().getInt("spawn-z");
					String worldString = SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().getString("world");
					World world = Bukkit.getServer().getWorld(worldString);
					float yaw = (float) SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().getDouble("yaw");
					float pitch = (float) SpawnJoin.getProvidingPlugin(SpawnJoin.class).getConfig().getDouble("pitch");
					// This uses the same half-block centring as the join teleport.
					player.teleport(new Location(world, xtp + 0.5, ytp, ztp + 0.5, yaw, pitch));
					return true;
				} else {
					// An unrecognised first argument shows the same help as no argument, but
					// without the version.
					sender.sendMessage(ChatColor.GREEN + "SpawnJoin made by exampledev");
					sender.sendMessage(ChatColor.GOLD + "/spawnjoin set " + ChatColor.BLUE + "Sets the spawn " + ChatColor.GRAY + "(Permission: spawnjoin.set)");
					sender.sendMessage(ChatColor.GOLD + "/spawnjoin go " + ChatColor.BLUE + "Goes to the spawn " + ChatColor.GRAY + "(Permission: none)");
					return true;
				}
		} else {
			sender.sendMessage(ChatColor.GREEN +"SpawnJoin v" + SpawnJoin.getProvidingPlugin(SpawnJoin.class).getDescription().getVersion() + " made by exampledev");
			sender.sendMessage(ChatColor.GOLD + "/spawnjoin set " + ChatColor.BLUE + "Sets the spawn " + ChatColor.GRAY + "(Permission: spawnjoin.set)");
			sender.sendMessage(ChatColor.GOLD + "/spawnjoin go " + ChatColor.BLUE + "Goes to the spawn " + ChatColor.GRAY + "(Permission: none)");
			return true;
		}
	}

}
