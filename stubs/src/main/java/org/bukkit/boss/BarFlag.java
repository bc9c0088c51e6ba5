// Stand-in for the server API (org.bukkit): the plug-ins pass no flag.
package org.bukkit.boss;

public enum BarFlag {
}
