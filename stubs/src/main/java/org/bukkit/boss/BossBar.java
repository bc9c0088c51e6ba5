// Stand-in for the server API (org.bukkit): only what these plug-ins call.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * A bar shown to its viewers; each viewer prints when it is shown to or hidden from them.
 */
public class BossBar {
    private final String title;
    private final BarColor color;
    private final BarStyle style;
    private double progress;
    private final List<Player> players = new ArrayList<>();

    public BossBar(String title, BarColor color, BarStyle style) {
        this.title = title;
        this.color = color;
        this.style = style;
    }

    public void setProgress(double progress) {
        // There is no 0 to 1 check here. Bukkit rejects progress outside that range.
        this.progress = progress;
    }

    public void addPlayer(Player player) {
        players.add(player);
        player.sendMessage("boss bar shown: " + this);
    }

    public void removeAll() {
        for (Player player : players) {
            player.sendMessage("boss bar hidden: " + this);
        }
        players.clear();
    }

    @Override
    public String toString() {
        return title + " (" + color + ", " + style + ", " + progress + ")";
    }
}
