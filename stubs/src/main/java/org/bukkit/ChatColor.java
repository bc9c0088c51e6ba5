// Stand-in for the server API (org.bukkit): only what these plug-ins call.
package org.bukkit;

/**
 * The colours the plug-ins name; codes and translation come from the chat library a server carries.
 */
public enum ChatColor {
    RED, GREEN, DARK_GREEN, GOLD, BLUE, GRAY, BOLD;

    @Override
    public String toString() {
        return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }
}
