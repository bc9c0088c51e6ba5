/*
 * Creates and removes one server-wide boss bar that is held in a static field, so /delboss from
 * any sender removes the bar set by any player's /boss. The label decides the action: "delboss"
 * deletes the bar, and any other label sets it. The new bar's text is the joined arguments, with
 * PlaceholderAPI placeholders resolved for the sending player and then & color codes translated.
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
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class barCommand implements CommandExecutor {
    /**
     * This is null when no bar exists.
     */
    private static BossBar bossbar;

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (label.equalsIgnoreCase("delboss")) {
            // With no bar, nothing is sent and the command still counts as handled.
            if (bossbar != null) {
                bossbar.removeAll();
                bossbar = null;
                sender.sendMessage(ChatColor.RED + "The bossbar has been removed");
            }

            return true;

        }
        else if (sender instanceof Player) {

            // Without text it returns false, so Bukkit prints the usage.
            if(args.length == 0) {
                return false;
            }
            // Viewers are removed before the reference is dropped, so the old bar leaves their
            // screens.
            if (bossbar != null) {
                bossbar.removeAll();
                bossbar = null;
            }



            // For args ["&aHi","there"], txt becomes " &aHi there" with a leading space.
            String txt = new String();
            for(String s: args){
                txt += " " + s;

            }

            // Placeholders are resolved first, so & codes inside placeholder output are also
            // translated.
            String after = PlaceholderAPI.setPlaceholders(((Player) sender).getPlayer(), txt);


            //After PlaceholderAPI does its thing, now let's set color codes

            String txt2 = ChatColor.translateAlternateColorCodes('&', after);





            // The config values must exactly match enum constants such as RED or SOLID, or valueOf
            // throws.
            String barcolor = Plugin.getProvidingPlugin(Plugin.class).getConfig().getString("bar-color");

            String barstyle = Plugin.getProvidingPlugin(Plugin.class).getConfig().getString("bar-style");

            bossbar = Bukkit.createBossBar(txt2, BarColor.valueOf(barcolor), BarStyle.valueOf(barstyle));

            // A progress of 1 shows a full bar.
            bossbar.setProgress(1);

            sender.sendMessage(ChatColor.GREEN + "Set boss bar to " + txt2);

            // Only players who are online now are added.
            for(Player p:Bukkit.getServer().getOnlinePlayers()){
                bossbar.addPlayer(p);
            }

            return true;
        }

        else if(sender instanceof ConsoleCommandSender) {
            Bukkit.getConsoleSender().sendMessage("§c Only players can use this command");

        }
        return true;
    }





}
