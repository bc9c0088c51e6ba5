/*
 * Handles the commands that set and clear one server-wide boss bar, kept in a static field that
 * the plugin's join and shutdown handlers also read. A new bar's title is built from the
 * arguments, with placeholders expanded for player senders and & colour codes translated. Its
 * colour and style come from the config.
 */
package us.teltalix;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BarCommand implements CommandExecutor {
    /**
     * Null while no bar is shown.
     */
    public static BossBar bossbar;

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (label.equalsIgnoreCase("delboss")) {
            if (bossbar != null) {
                bossbar.removeAll();
                bossbar = null;
                sender.sendMessage(ChatColor.RED + "The bossbar has been removed");
            }
            return true;
        }

        // Returning false makes Bukkit show the command's usage message.
        if (args.length == 0)
            return false;

        // The old bar is detached before it is replaced so players never keep a stale bar.
        if (bossbar != null) {
            bossbar.removeAll();
            bossbar = null;
        }


        String txt = new String();

        for (String s : args) {
            // Each word gets a leading space, so the args Hello and &aWorld give " Hello &aWorld".
            txt = txt + " " + s;
        }

        String after = txt;
        if (sender instanceof Player) {
            after = PlaceholderAPI.setPlaceholders(((Player) sender).getPlayer(), txt);
        } else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Sorry, but you may not use placeholders in server-start bars!");
        }

        String txt2 = ChatColor.translateAlternateColorCodes('&', after);

        String barcolor = Plugin.getProvidingPlugin(Plugin.class).getConfig().getString("bar-color");
        String barstyle = Plugin.getProvidingPlugin(Plugin.class).getConfig().getString("bar-style");

        // valueOf needs the config strings to match the enum constant names exactly, or it throws.
        bossbar = Bukkit.createBossBar(txt2, BarColor.valueOf(barcolor), BarStyle.valueOf(barstyle));

        // Progress 1.0 fills the bar completely.
        bossbar.setProgress(1.0D);

        if (sender instanceof Player) {
            sender.sendMessage(ChatColor.GREEN + "Set boss bar to " + txt2);
        } else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Set boss bar to " + txt2);
        }
        for (Player ps : Bukkit.getServer().getOnlinePlayers()) {
            bossbar.addPlayer(ps);
        }

        return true;
    }
}
