// Stand-in for the server API (org.bukkit): only what these plug-ins and their tests call.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A player, whose lines print as "[Name] ...": what it is sent, where it is teleported to, and the
 * plug-in messages a proxy would read.
 */
public class Player extends CommandSender {
    private final String name;
    private Location location;

    public Player(String name, Location location) {
        super("[" + name + "] ");
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * This always succeeds, where on Bukkit a cancelled teleport returns false.
     */
    public boolean teleport(Location location) {
        this.location = location;
        sendMessage("teleported to " + location);
        return true;
    }

    /**
     * Fails, as on a real server, unless the plug-in registered the outgoing channel. Prints the
     * first two strings, which a proxy reads as the subchannel (Connect) and the server's name.
     */
    public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
        if (!Bukkit.getServer().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Plugin message channel " + channel + " is not registered");
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        try {
            sendMessage("plugin message on " + channel + ": " + in.readUTF() + " " + in.readUTF());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
