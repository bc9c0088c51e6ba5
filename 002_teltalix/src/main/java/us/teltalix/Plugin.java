package us.teltalix;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {
    @Override
    public void onEnable() {
        // Copying defaults and then saving writes any keys missing from the user's config, such as
        // bar-color and bar-style, back to disk before any command reads them.
        this.getConfig().options().copyDefaults(true);
        saveConfig();
        getCommand("boss").setExecutor(new barCommand());
        getCommand("delboss").setExecutor(new barCommand());
        getCommand("breload").setExecutor(new reload());
        getCommand("bossbarset").setExecutor(new Help());


        Bukkit.getConsoleSender().sendMessage("§aBossBarSet v" + this.getDescription().getVersion() + " by " + ChatColor.DARK_GREEN + "exampledev" + ChatColor.GREEN + " has been enabled!");
    }
    public String barcolor = getConfig().getString("bar-color");
    @Override
    public void onDisable() {
        // This runs as the console, so it goes through the delboss branch, which has no player
        // check, and clears the shared bar for everyone still online.
        getServer().dispatchCommand(getServer().getConsoleSender(), "delboss");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "BossBarSet by " + ChatColor.DARK_RED + "exampledev" + ChatColor.RED + " has been disabled!");
    }
}
