/*
 * Acts as the plugin's main class, which sends every joining player to a stored spawn point. On
 * enable it makes sure the data folder and config.yml exist, binds the spawnjoin command to
 * SpawnJoinCommand, and registers itself for join events. On each join it reads the spawn keys
 * from the same config that the command's "set" writes, logs them, and teleports the player.
 */
package us.teltalix;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SpawnJoin extends JavaPlugin implements Listener {
	
	/**
	 * Copies the bundled default config only when config.yml is missing, so an edited file is
	 * never overwritten. Any exception is printed and enabling carries on.
	 */
	private void createConfig() {
		try {
			if (!getDataFolder().exists()) {
				getDataFolder().mkdirs();
			}
			File file = new File(getDataFolder(), "config.yml");
			if (!file.exists()) {
				getLogger().info("Config.yml not found, creating!");
				saveDefaultConfig();
			} else {
				getLogger().info("Config.yml found, loading!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void onEnable() {
		createConfig();
		getCommand("spawnjoin").setExecutor(new SpawnJoinCommand());
		
		getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "SpawnJoin" + " v" + this.getDescription().getVersion() + " by " + '\u00a7' + "2exampledev" + '\u00a7' + "a has been enabled!");
	}
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "SpawnJoin" + " by " + '\u00a7' + "4exampledev" + '\u00a7' + "c has been disabled!");
	}
	/**
	 * LOW priority runs this handler before NORMAL-priority join handlers.
	 */
	@EventHandler(priority=EventPriority.LOW)
	public void join(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		int xtp = getProvidingPlugin(SpawnJoin.class).getConfig().getInt("spawn-x");
		int ytp = getProvidingPlugin(SpawnJoin.class).getConfig().getInt("spawn-y");
		int ztp = getProvidingPlugin(SpawnJoin.class).getConfig().getInt("spawn-z");
		String worldString = getProvidingPlugin(SpawnJoin.class).getConfig().getString("world");
		World world = Bukkit.getServer().getWorld(worldString);
		float yaw = (float) getConfig().getDouble("yaw");
		float pitch = (float) getConfig().getDouble("pitch");
		String loginfo = "world: " + world + ", worldString: " + worldString + ", x: " + xtp + ", y: " + ytp + ", z: " + ztp + ", facing: " + yaw + "," + pitch;
		Bukkit.getLogger().info(loginfo);

		// Adding 0.5 centres the player on the stored block: x 10 becomes 10.5, while y is used
		// unchanged.
		player.teleport(new Location(world, xtp + 0.5, ytp, ztp + 0.5, yaw, pitch));
	}
}
