// Stand-in for the server API (org.bukkit): only what these plug-ins call.
package org.bukkit;

public class World {
    private final String name;

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
