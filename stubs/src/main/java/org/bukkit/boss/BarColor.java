// Stand-in for the server API (org.bukkit): the names config.yml's bar-color may take.
package org.bukkit.boss;

public enum BarColor {
    PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
}
