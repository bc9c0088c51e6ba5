// Stand-in for the PlaceholderAPI plug-in: it expands %player_name% alone.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
    /**
     * Expands %player_name% to the player's name and leaves other text as it is.
     */
    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
