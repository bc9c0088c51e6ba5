// Stand-in for the server API (org.bukkit): only what these plug-ins call.
package org.bukkit.event;

public interface Listener {
}
